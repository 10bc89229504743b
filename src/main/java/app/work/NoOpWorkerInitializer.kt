/*
 * A single shared PermissionRequestLauncher whose initialize takes the context, worker class name
 * and parameters and does nothing with them.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import app.telemetry.PermissionRequestLauncher

object NoOpWorkerInitializer : PermissionRequestLauncher() {
    override fun initialize(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) {}
}
