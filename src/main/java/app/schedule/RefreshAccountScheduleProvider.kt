package app.schedule

import androidx.work.OneTimeWorkRequest
import com.beldevan.android.services.workers.RefreshAccountScheduleTaskWorker

/**
 * Provides the work request builder for the account refresh worker.
 */
class RefreshAccountScheduleProvider : WorkerSpecProvider {

    /**
     * Creates a new builder on each call, configured only with the worker class.
     */
    override fun getWorkerSpec(): OneTimeWorkRequest.Builder =
        OneTimeWorkRequest.Builder(RefreshAccountScheduleTaskWorker::class.java)

    override fun getName(): String = "SCHEDULE_LOAD_ACCOUNT"
}
