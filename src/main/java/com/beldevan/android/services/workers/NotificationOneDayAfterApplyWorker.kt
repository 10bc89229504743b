package com.beldevan.android.services.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Calls oneDayNotifier with the context on the IO dispatcher and reports success at once, without
 * waiting for it to finish.
 */
class NotificationOneDayAfterApplyWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val oneDayNotifier: GetLocalNotificationsTypesActivatedUseCase by inject()

    override fun doWork(): Result {
        CoroutineScope(Dispatchers.IO).launch {
            oneDayNotifier(context)
        }
        return Result.success()
    }
}
