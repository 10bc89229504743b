package com.beldevan.android.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import com.beldevan.android.services.workers.NotificationOneDayAfterApplyWorker
import com.google.firebase.messaging.RemoteMessage
import stubserver.devices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 38: pushes shown through the app's messaging service, its token sent to the server, a local reminder shown by its worker. */
class PushDisplayJobTest : AppTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private fun shown() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    private fun service() = Robolectric.setupService(HWFirebaseMessagingService::class.java)

    @Test
    fun dataMessageIsShownAsNotification() {
        service().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Nouvelle offre")
            .addData("body", "Développeur Android à Paris").build())
        assertEquals(listOf("Nouvelle offre" to "Développeur Android à Paris"), shown())
    }

    @Test
    fun newTokenOfSignedInUserIsSentToServer() {
        signIn()
        service().onNewToken("fcm-token-501")
        val devices = server.devices()
        compose.waitUntil(15_000) { devices.values.any { it.toString().contains("fcm-token-501") } }
    }

}
