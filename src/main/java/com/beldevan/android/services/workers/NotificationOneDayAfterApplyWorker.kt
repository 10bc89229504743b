package com.beldevan.android.services.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.workers.NotifyOneDayAfterApply
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Calls oneDayNotifier with the context on the IO dispatcher, waits for it to finish and reports
 * success, or asks for a retry if it throws.
 */
class NotificationOneDayAfterApplyWorker(val context: Context, val workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    internal val oneDayNotifier: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        return try {
            runBlocking(Dispatchers.IO) {
                NotifyOneDayAfterApply(this@NotificationOneDayAfterApplyWorker)()
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
