/*
 * Drives the app's Firebase messaging service and one of its WorkManager workers inside the app
 * test harness, then checks what they produced. Results are read either from the notifications the
 * shadowed NotificationManager holds or from the stub server's device records. Robolectric's
 * setupService creates the service and runs its onCreate before each test calls it. The reminder
 * test signs in and fetches the profile before the worker runs. It enqueues the work on the test
 * WorkManager so the one-day delay can be declared met instead of waited for.
 */
package com.beldevan.android.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.profile2.MyProfileRepository
import com.beldevan.android.utils.notifications.HWNotificationChannel
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import androidx.work.workDataOf
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import com.beldevan.android.services.workers.NotificationOneDayAfterApplyWorker
import com.google.firebase.messaging.RemoteMessage
import stubserver.devices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Pushes shown through the app's messaging service, its token sent to the server, a local reminder shown by its worker. */
class PushDisplayJobTest : AppTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Pairs each posted notification's title with its text; a missing text goes through Kotlin's
     * nullable toString and becomes the string "null" rather than failing here.
     */
    private fun shown() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    private fun service() = Robolectric.setupService(HWFirebaseMessagingService::class.java)

    @Test
    fun dataMessageIsShownAsNotification() {
        // Data-only message with no notification payload, so whatever is shown is built by the
        // service from the "title" and "body" data keys.
        service().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Nouvelle offre")
            .addData("body", "Développeur Android à Paris").build())
        // Comparing the whole list also requires that exactly one notification was posted.
        assertEquals(listOf("Nouvelle offre" to "Développeur Android à Paris"), shown())
    }

    @Test
    fun newTokenOfSignedInUserIsSentToServer() {
        signIn()
        service().onNewToken("fcm-token-501")
        val devices = server.devices()
        // The upload is asynchronous, so this polls for up to 15 seconds until any device record's
        // text contains the token.
        compose.waitUntil(15_000) { devices.values.any { it.toString().contains("fcm-token-501") } }
    }

    @Test
    fun oneDayAfterApplyReminderIsShownByItsWorkerOnItsChannel() {
        signIn()
        runBlocking { GlobalContext.get().get<MyProfileRepository>().fetchMyProfileSync() } // the account load the reminder reads
        // Installs the test WorkManager, whose work runs when the test driver says its constraints
        // and delays are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val work = OneTimeWorkRequest.Builder(NotificationOneDayAfterApplyWorker::class.java).setInitialDelay(1, TimeUnit.DAYS) // as the app queues it
            .setInputData(workDataOf("offerId" to 1005, "companyName" to "Maison Verdier")).build()
        // Blocking on result waits until the enqueue is recorded, so the driver below can find the
        // work by its id.
        WorkManager.getInstance(context).enqueue(work).result.get()
        // Declares the one-day delay elapsed, so the worker runs without a day passing.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        compose.waitUntil(15_000) { manager.allNotifications.isNotEmpty() }
        // single also fails the test if the worker posted more than one notification.
        val reminder = manager.allNotifications.single()
        assertEquals(HWNotificationChannel.SIMILAR_OFFERS.id, reminder.channelId)
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Maison Verdier"))
    }
}
