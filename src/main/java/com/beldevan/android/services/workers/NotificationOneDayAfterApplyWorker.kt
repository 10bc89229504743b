package com.beldevan.android.services.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.workers.NotifyOneDayAfterApply
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Calls oneDayNotifier with the context on the IO dispatcher and reports success at once, without
 * waiting for it to finish.
 */
class NotificationOneDayAfterApplyWorker(val context: Context, val workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    internal val oneDayNotifier: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        CoroutineScope(Dispatchers.IO).launch {
            NotifyOneDayAfterApply(this@NotificationOneDayAfterApplyWorker)()
        }
        return Result.success()
    }
}
