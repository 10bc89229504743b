/*
 * Shows the one-day-after-apply local notification when that type is among those returned by the
 * worker's dependency, reading offer and company details from the worker's input data. The link
 * targets similar offers for the given offer id.
 */
package app.workers

import app.core.NotificationUrls
import notifications.NotificationSender
import com.beldevan.android.R
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.services.workers.NotificationOneDayAfterApplyWorker

internal class NotifyOneDayAfterApply(
    private val worker: NotificationOneDayAfterApplyWorker
) {

    suspend operator fun invoke() {
        // A failed result becomes null, and a null or a missing type stops the chain, so nothing
        // is shown.
        worker.oneDayNotifier.value.invoke().getOrNull()
            ?.takeIf {
                it.contains(LocalNotificationType.ONE_DAY_AFTER_APPLY)
            }
            ?.run {

                val offerId = worker.workerParams.inputData.getInt("offerId", 0)
                val companyName = worker.workerParams.inputData.getString("companyName")

                val title = worker.context.getString(R.string.text_notification_block_app)

                val body = if (!companyName.isNullOrEmpty()) {
                    worker.context.getString(R.string.text_notification_critere_multi, companyName)
                } else {
                    worker.context.getString(R.string.text_notification_critere)
                }

                NotificationSender.show(
                    worker.context,
                    title,
                    body,
                    NotificationUrls.buildNotificationUrl("jobboard://offers/similar/$offerId", "ONE_DAY_AFTER_APPLY"),
                    LocalNotificationType.ONE_DAY_AFTER_APPLY
                )
            }
    }
}
