/*
 * Maps each system notification channel to the notification types it carries.
 * NotificationSender.show walks the channels in order and takes the first one whose list holds the
 * type. A type that no list names falls back to PUSH. That is why the channels are meant to carry
 * disjoint types.
 */
package mapping

import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.core.models.device.RemoteNotificationType
import com.beldevan.android.utils.notifications.HWNotificationChannel
import notification.NotificationType

/** The notification types each system channel carries (a channel switched off silences them). */
object HWChannelMapping {
    /**
     * The when has no else branch, so adding an entry to HWNotificationChannel fails to compile
     * until it gets a branch here.
     */
    fun typesOf(channel: HWNotificationChannel): List<NotificationType> = when (channel) {
        // PUSH carries no type explicitly. It is reached only as NotificationSender's fallback, so
        // any type absent from the other lists lands on it.
        HWNotificationChannel.PUSH -> emptyList()
        HWNotificationChannel.PUSH_OFFER -> listOf(RemoteNotificationType.PUSH_OFFER)
        HWNotificationChannel.OFFER_RESPONSE_FOLLOW_UP -> listOf(RemoteNotificationType.OFFER_RESPONSE_FOLLOW_UP)
        HWNotificationChannel.RESUME_VIEW -> listOf(RemoteNotificationType.RESUME_VIEW)
        HWNotificationChannel.UPDATE_APP -> listOf(RemoteNotificationType.UPDATE_APP)
        HWNotificationChannel.SIMILAR_OFFERS -> listOf(LocalNotificationType.ONE_DAY_AFTER_APPLY)
        HWNotificationChannel.INCOMPLETE_RESPONSE -> listOf(LocalNotificationType.ONE_DAY_WITHOUT_APPLY)
        // All four bookmark reminders, three days and ten days each in single and multi-offer
        // form, share one channel. Switching that channel off silences all of them at once.
        HWNotificationChannel.BOOKMARK -> listOf(
            LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK,
            LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS,
            LocalNotificationType.TEN_DAYS_AFTER_BOOKMARK,
            LocalNotificationType.TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS,
        )
        // The CV opt-in reminder is the only type on the features channel.
        HWNotificationChannel.FEATURES -> listOf(LocalNotificationType.OPTIN_CV)
    }
}
