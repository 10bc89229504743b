package notifications

import android.app.NotificationManager
import android.content.Context
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.utils.notifications.HWNotificationChannel

/**
 * Shows the local reminders: the notification opens the app on the given deep link, one
 * notification per reminder type (a newer one replaces the older).
 */
object NotificationSender {
    fun show(context: Context, title: String, content: String, url: String, type: LocalNotificationType) {
        val channel = when (type) {
            LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK, LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS,
            LocalNotificationType.TEN_DAYS_AFTER_BOOKMARK, LocalNotificationType.TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS -> HWNotificationChannel.BOOKMARK
            else -> HWNotificationChannel.FEATURES
        }
        val intent = AppViewModelFactory.launchIntent(context).putExtra("deeplink", url)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(type.getRequestCode(), AppViewModelFactory.build(context, channel.id, title, content, intent, type.getRequestCode()))
    }
}
