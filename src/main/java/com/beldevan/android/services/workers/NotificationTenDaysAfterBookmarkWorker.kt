/*
 * Runs the ten-days-after-bookmark notification step as WorkManager work, blocking the worker
 * thread on a coroutine dispatched to IO.
 */
package com.beldevan.android.services.workers

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.workers.NotifyTenDaysAfterBookmark

internal class NotificationTenDaysAfterBookmarkWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    val lazyDependency: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        // The work finishes before doWork returns, so WorkManager sees its real outcome.
        return try {
            // The step is built from this worker and then invoked; runBlocking rethrows any
            // exception it throws, which the catch below turns into Result.retry() instead of a
            // crash.
            runBlocking(Dispatchers.IO) { NotifyTenDaysAfterBookmark(this@NotificationTenDaysAfterBookmarkWorker)() }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
