package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.beldevan.android.R
import com.beldevan.android.utils.notifications.HWNotificationChannel

/**
 * The notification helper (callers name it AppViewModelFactory): creates the app's channels and
 * shows a notification that opens the app with the message's data as intent extras.
 */
class AppViewModelFactory(val context: Context) {

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun createChannel(channel: HWNotificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channel.id,
                context.getString(channel.channelName),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationChannel.description = context.getString(channel.description)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showNotification(title: String?, body: String?, data: Map<String, String>, channelId: String) {
        val id = System.currentTimeMillis().toInt()
        val intent = launchIntent(context).apply { data.forEach { (key, value) -> putExtra(key, value) } }
        notificationManager.notify(id, build(context, channelId, title, body, intent, id))
    }

    companion object {
        internal fun launchIntent(context: Context): Intent =
            (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent().setPackage(context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        internal fun build(context: Context, channelId: String, title: String?, body: String?, intent: Intent, requestCode: Int) =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                )
                .build()
    }
}
