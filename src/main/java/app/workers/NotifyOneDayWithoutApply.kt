/*
 * Shows the one-day-without-apply local notification when that type is among those returned by the
 * worker's lazy dependency. The title is personalised with the first name and the body with the
 * company name, both taken from the worker's input data, and the link opens the offer's detail
 * page.
 */
package app.workers

import app.core.NotificationUrls
import notifications.NotificationSender
import com.beldevan.android.R
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.services.workers.NotificationOneDayWithoutApplyWorker

internal class NotifyOneDayWithoutApply(
    private val worker: NotificationOneDayWithoutApplyWorker
) {

    suspend operator fun invoke() {
        // A failed result yields null, and null or a missing type skips the notification entirely.
        worker.lazyDependency.value.invoke().getOrNull()
            ?.takeIf {
                it.contains(LocalNotificationType.ONE_DAY_WITHOUT_APPLY)
            }
            ?.run {

                val offerId = worker.workerParams.inputData.getInt("offerId", 0)
                val companyName = worker.workerParams.inputData.getString("companyName")

                // May be null when the key is absent, and it is passed to the title format as is.
                val ownerFirstName = worker.workerParams.inputData.getString("firstName")

                val title = worker.context.getString(R.string.text_notification_title_one_day_without_apply, ownerFirstName)

                val body = if (!companyName.isNullOrEmpty()) {
                    worker.context.getString(R.string.text_notification_body_one_day_without_apply, companyName)
                } else {
                    worker.context.getString(R.string.text_notification_body_one_day_without_apply_wet)
                }

                NotificationSender.show(
                    worker.context,
                    title,
                    body,
                    NotificationUrls.OfferDetailLink.offerDetailUrl(offerId, "ONE_DAY_WITHOUT_APPLY"),
                    LocalNotificationType.ONE_DAY_WITHOUT_APPLY
                )
            }
    }
}
