package notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.utils.notifications.HWNotificationChannel
import mapping.HWChannelMapping
import viewmodel.AppViewModelFactory

/**
 * Shows the app's local reminders (the workers' notifications): one per type, replacing the
 * previous one of that type, on the channel that carries the type. A tap opens the url, a link
 * into the app.
 */
object NotificationSender {
    fun show(context: Context, title: String, body: String, url: String, type: LocalNotificationType) {
        val channel = HWNotificationChannel.entries.firstOrNull { type in HWChannelMapping.typesOf(it) }
            ?: HWNotificationChannel.PUSH
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        val pendingIntent = PendingIntent.getActivity(
            context,
            type.getRequestCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        AppViewModelFactory.post(context, channel.id, type.getRequestCode(), title, body, pendingIntent)
    }
}
