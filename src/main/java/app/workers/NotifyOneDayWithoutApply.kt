package app.workers

import app.core.offerDetailUrl
import app.notifications.showLocalNotification
import com.beldevan.android.R
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.services.workers.NotificationOneDayWithoutApplyWorker

class NotifyOneDayWithoutApply(
    private val worker: NotificationOneDayWithoutApplyWorker
) {

    suspend operator fun invoke() {
        // Shows nothing when the lookup fails or ONE_DAY_WITHOUT_APPLY is not among the returned
        // types.
        worker.lazyDependency.value.invoke().getOrNull()
            ?.takeIf {
                it.contains(LocalNotificationType.ONE_DAY_WITHOUT_APPLY)
            }
            ?.run {

                val offerId = worker.workerParams.inputData.getId()
                val companyName = worker.workerParams.inputData.getString("companyName")

                // firstName is read without a fallback and goes straight into the title format.
                val ownerFirstName = worker.workerParams.inputData.getString("firstName")

                val title = worker.context.getString(R.string.text_notification_title_one_day_without_apply, ownerFirstName)

                // A missing or empty companyName selects the variant without a name.
                val body = if (!companyName.isNullOrEmpty()) {
                    worker.context.getString(R.string.text_notification_body_one_day_without_apply, companyName)
                } else {
                    worker.context.getString(R.string.text_notification_body_one_day_without_apply_wet)
                }

                // The tap opens the offer's detail page, tagged with this notification type.
                worker.context.showLocalNotification(
                    title,
                    body,
                    offerId.offerDetailUrl(type = "ONE_DAY_WITHOUT_APPLY"),
                    LocalNotificationType.ONE_DAY_WITHOUT_APPLY
                )
            }
    }
}
