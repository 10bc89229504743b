/*
 * Implements WorkScheduler on WorkManager and fetches the instance from the context on each call.
 */
package app.services

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture

class WorkSchedulerImpl(private val context: Context) : WorkScheduler {

    override fun enqueueUniqueWork(uniqueWorkName: String, work: OneTimeWorkRequest) {
        // REPLACE cancels pending or running work with the same name, so rescheduling a task keeps
        // a single request.
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            work,
        )
    }

    /**
     * The parameter is the unique-work name given to enqueueUniqueWork, not a request id.
     */
    override fun cancelWorkByName(workId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(workId)
    }

    override fun getWorkStatusFuture(uniqueWorkName: String): ListenableFuture<List<WorkInfo>> {
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWorkName)
    }
}
