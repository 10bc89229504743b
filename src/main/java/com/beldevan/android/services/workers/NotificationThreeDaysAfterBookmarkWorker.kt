/*
 * Runs the three-days-after-bookmark notification step as WorkManager work; the blocking call
 * holds the worker thread while the step itself runs on the IO dispatcher.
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
import app.workers.NotifyThreeDaysAfterBookmark

internal class NotificationThreeDaysAfterBookmarkWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    val lazyDependency: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        // The notification step runs to completion before a result is returned, and a failing
        // notification step is retried by WorkManager.
        return try {
            // Only subclasses of Exception are caught; runBlocking passes them out of the block,
            // so a failure in the step reaches the catch below.
            runBlocking(Dispatchers.IO) { NotifyThreeDaysAfterBookmark(this@NotificationThreeDaysAfterBookmarkWorker)() }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
