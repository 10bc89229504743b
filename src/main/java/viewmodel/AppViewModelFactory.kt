package viewmodel

import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultLauncher
import android.content.pm.PackageManager
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.beldevan.android.R
import com.beldevan.android.utils.notifications.HWNotificationChannel

/**
 * The app's notification helper (callers name it AppViewModelFactory): creates the notification
 * channels and shows push notifications. A tap opens the app's launcher activity with the message's
 * data as extras, which the push routing reads.
 */
class AppViewModelFactory(val context: Context) {

    val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Runs [onGranted] when notifications may be posted, else asks for the permission through
     * [launcher] (API 33 and up).
     */
    fun request(launcher: ActivityResultLauncher<String>, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) onGranted() else launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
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
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        data.forEach { (key, value) -> intent?.putExtra(key, value) }
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
        post(context, channelId, System.currentTimeMillis().toInt(), title, body, pendingIntent)
    }

    companion object {
        /** Shows one notification under [id]; a later one with the same id replaces it. */
        fun post(context: Context, channelId: String, id: Int, title: String?, body: String?, pendingIntent: PendingIntent?) {
            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(id, notification)
        }
    }
}
