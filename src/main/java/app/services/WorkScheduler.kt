/*
 * Schedules one-time work under a unique name, cancels it by that name, and reports its status as
 * a future.
 */
package app.services

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.google.common.util.concurrent.ListenableFuture

interface WorkScheduler {
    fun enqueueUniqueWork(uniqueWorkName: String, work: OneTimeWorkRequest)
    fun cancelWorkByName(workId: String)
    fun getWorkStatusFuture(uniqueWorkName: String): ListenableFuture<List<WorkInfo>>
}
