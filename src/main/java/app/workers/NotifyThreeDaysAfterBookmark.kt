/*
 * Shows the three-days-after-bookmark local notification if that type is among those returned by
 * the worker's dependency, and stays silent on a failed result. The isMulti input flag picks, in
 * four parallel when blocks, the title, body, link and notification type of either the
 * single-offer or the multi-offer variant.
 */
package app.workers

import app.core.NotificationUrls
import notifications.NotificationSender
import com.beldevan.android.R
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.services.workers.NotificationThreeDaysAfterBookmarkWorker

internal class NotifyThreeDaysAfterBookmark(
    private val worker: NotificationThreeDaysAfterBookmarkWorker
) {

    suspend operator fun invoke() {
        worker.lazyDependency.value.invoke().getOrNull()
            ?.takeIf {
                it.contains(LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK)
            }
            ?.run {

                // Missing keys default to offerId 0, isMulti false and a null companyName.
                val offerId = worker.workerParams.inputData.getInt("offerId", 0)
                val isMulti = worker.workerParams.inputData.getBoolean("isMulti", false)
                val companyName = worker.workerParams.inputData.getString("companyName")

                // The company name only shapes the title in the single-offer case; the body never
                // uses it.
                val title = when {
                    isMulti -> worker.context.getString(R.string.text_notification_title_three_day_after_bookmark_multi)
                    !companyName.isNullOrEmpty() -> worker.context.getString(R.string.text_notification_title_three_day_after_bookmark, companyName)
                    else -> worker.context.getString(R.string.text_notification_title_three_day_after_bookmark_wet)
                }

                val body = when {
                    isMulti -> worker.context.getString(R.string.text_notification_body_three_day_after_bookmark_multi)
                    else -> worker.context.getString(R.string.text_notification_body_three_day_after_bookmark)
                }

                // Multi links go to the bookmarks list, single ones to the offer detail for
                // offerId.
                val url = when {
                    isMulti -> NotificationUrls.buildNotificationUrl("jobboard://offers/bookmarks", "THREE_DAYS_AFTER_BOOKMARK")
                    else -> NotificationUrls.OfferDetailLink.offerDetailUrl(offerId, "THREE_DAYS_AFTER_BOOKMARK")
                }

                // The multi variant reports its own type, THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS,
                // while single offers use the same type that gates this notification.
                val notificationTyp = when {
                    isMulti -> LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS
                    else -> LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK
                }

                NotificationSender.show(
                    worker.context,
                    title,
                    body,
                    url,
                    notificationTyp,
                )
            }
    }
}
