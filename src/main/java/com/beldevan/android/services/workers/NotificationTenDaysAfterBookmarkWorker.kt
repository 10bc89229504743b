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
import app.workers.NotifyTenDaysAfterBookmark

internal class NotificationTenDaysAfterBookmarkWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    val lazyDependency: Lazy<GetLocalNotificationsTypesActivatedUseCase> = inject()

    override fun doWork(): Result {
        // The coroutine keeps running after doWork returns. Its errors never reach WorkManager,
        // which sees success at once.
        CoroutineScope(Dispatchers.IO).launch { NotifyTenDaysAfterBookmark(this@NotificationTenDaysAfterBookmarkWorker)() }
        return Result.success()
    }
}
