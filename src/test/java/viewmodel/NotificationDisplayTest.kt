/*
 * Checks two ways a notification reaches the tray under Robolectric, reading the results back
 * through the shadow NotificationManager. AppViewModelFactory creates each HWNotificationChannel
 * and shows a push with a data map on the PUSH channel. NotificationSender then shows two
 * reminders of the same LocalNotificationType, and only the later one may remain.
 */
package viewmodel

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.beldevan.android.core.models.device.LocalNotificationType
import notifications.NotificationSender
import com.beldevan.android.utils.notifications.HWNotificationChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push is shown on the channel it names with its data for the app; a reminder replaces the older one of its type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDisplayTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun pushGoesOnItsChannelAndRemindersReplaceTheirType() {
        val helper = AppViewModelFactory(context)
        // Creates every channel first, so the channel id that each notification names exists in
        // the manager.
        HWNotificationChannel.entries.forEach { helper.createChannel(it) }
        assertEquals("features", manager.getNotificationChannel("features").id)

        helper.showNotification("New offers", "3 new offers", mapOf("deeplink" to "sampleapp://offers", "idNotif" to "42"), HWNotificationChannel.PUSH.id)
        val push = shadowOf(manager).allNotifications.single()
        assertEquals("notification_push", push.channelId)
        // shadowOf reads the Intent wrapped by the PendingIntent; the idNotif entry of the data
        // map must arrive there as a string extra.
        assertEquals("42", shadowOf(push.contentIntent).savedIntent.getStringExtra("idNotif"))

        NotificationSender.show(context, "Be found", "first", "sampleapp://resumes", LocalNotificationType.OPTIN_CV)
        NotificationSender.show(context, "Be found", "second", "sampleapp://resumes", LocalNotificationType.OPTIN_CV)
        // Filters by text because the push posted above is still showing; the two OPTIN_CV
        // reminders must leave exactly one notification, whose text is the second one.
        val reminders = shadowOf(manager).allNotifications.filter { it.extras.getString("android.text") in setOf("first", "second") }
        assertEquals("second", reminders.single().extras.getString("android.text"))
        assertEquals("sampleapp://resumes", shadowOf(reminders.single().contentIntent).savedIntent.dataString)
    }
}
