package com.beldevan.android.services.workers

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.workers.NotifyOneDayWithoutApply

internal class NotificationOneDayWithoutApplyWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    /**
     * inject() is lazy, so Koin resolves the use case on the first value read, not when the worker
     * is built.
     */
    val lazyDependency: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        // The notification is handled in the background; the work is reported done once it finishes
        return try {
            runBlocking(Dispatchers.IO) { NotifyOneDayWithoutApply(this@NotificationOneDayWithoutApplyWorker)() }
            // Success is reported after the notification finishes, so a failure inside it
            // makes WorkManager retry this work.
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
