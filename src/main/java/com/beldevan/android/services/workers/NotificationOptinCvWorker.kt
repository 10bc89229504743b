/*
 * Fetches resume data and, when at least one resume exists but none is visible, posts a local
 * opt-in notification that links to the resumes deep link.
 */
package com.beldevan.android.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.beldevan.android.R
import com.beldevan.android.core.models.device.LocalNotificationType
import app.core.NotificationUrls
import notifications.NotificationSender
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.usecase.resume.FetchBririMexUseCase

internal class NotificationOptinCvWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : androidx.work.CoroutineWorker(context, workerParams), KoinComponent {

    private val lazyDependency: Lazy<FetchBririMexUseCase> = inject()

    override suspend fun doWork(): Result {
        // A fetch error yields Result.failure(), which WorkManager does not retry; a successful
        // fetch always yields success, whether or not a notification is shown.
        return lazyDependency.value().fold(onSuccess = {
            if (!it.isResumeVisible && it.resumes.isNotEmpty()) {
                val title = context.getString(R.string.notification_optin_cv_title)
                val content = context.getString(R.string.notification_optin_cv_body)

                val url = NotificationUrls.buildNotificationUrl("sampleapp://resumes", "optinCV")
                NotificationSender.show(context, title, content, url, LocalNotificationType.OPTIN_CV)
            }

            Result.success()
        }, onFailure = { Result.failure() })
    }
}
