package com.beldevan.android.services.workers

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.workers.NotifyThreeDaysAfterBookmark

internal class NotificationThreeDaysAfterBookmarkWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    val lazyDependency: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        // Success is returned without waiting for this coroutine, so a failing notification step
        // is never retried by WorkManager.
        CoroutineScope(Dispatchers.IO).launch { NotifyThreeDaysAfterBookmark(this@NotificationThreeDaysAfterBookmarkWorker)() }
        return Result.success()
    }
}
