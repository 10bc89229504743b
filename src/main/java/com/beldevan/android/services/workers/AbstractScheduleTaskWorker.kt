/*
 * Base WorkManager worker that runs a subclass's suspend task and then reschedules itself. doWork
 * blocks on runTask using the IO dispatcher. If runTask throws, the work asks for a retry and
 * nothing new is enqueued. On success it enqueues the spec from getRequestBuilder as unique work
 * "SCHEDULE_LOAD_ACCOUNT", replacing any pending entry and delayed by SCHEDULE_INTERVAL, so each
 * successful run chains the next one.
 */
package com.beldevan.android.services.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.datastore.DataStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.schedule.RefreshAccountScheduleProvider
import java.util.concurrent.TimeUnit

abstract class AbstractScheduleTaskWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    protected val accountStore: DataStorage by inject()

    abstract suspend fun runTask()

    abstract fun getRequestBuilder(): RefreshAccountScheduleProvider

    override fun doWork(): Result {
        // Taken before the task runs, so getRequestBuilder is called even on runs that end in
        // retry.
        val provider = getRequestBuilder()
        // runTask is awaited, and a failure of runTask is reported as a retry.
        try {
            runBlocking(Dispatchers.IO) {
                runTask()
            }
        } catch (e: Exception) {
            return Result.retry()
        }
        WorkManager.getInstance(applicationContext).enqueueUniqueWork("SCHEDULE_LOAD_ACCOUNT", ExistingWorkPolicy.REPLACE,
                provider.getWorkerSpec().setInitialDelay(SCHEDULE_INTERVAL, TimeUnit.SECONDS).addTag("SCHEDULE_LOAD_ACCOUNT").build())
        return Result.success()
    }

    companion object {
        private const val SCHEDULE_INTERVAL = 60L * 60L // 1 hour
    }
}
