/*
 * Checks that the push notification settings screen follows both the stub server's
 * pushNotifications array and the system's notification state. openPushSettings signs in, skips
 * consent, launches the app and goes through Profile > Settings to the screen, then waits until
 * "New offers" is shown so the switches exist. Every test changes the server JSON or the
 * Robolectric shadows (permission, channel, notifications enabled) before it opens the screen.
 * Switch 0 is "New offers" and switch 1 is applications follow-up.
 */
package app.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Push notification settings from Profile > Settings, as the server holds them, enabled only while the system allows notifications. */
class NotificationManagementJobTest : AppTest() {
    private fun openPushSettings() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("Settings")
        scrollClick("Push notifications")
        waitForText("New offers")
    }

    @Test
    fun switchesShowTheServersPushSettings() {
        (StubCandidate(server)["pushNotifications"] as JsonArray)[0].asJsonObject.addProperty("isActive", false) // "New offers" off
        // Grants POST_NOTIFICATIONS so the system allows notifications and the switches are left
        // enabled.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPushSettings()
        val switches = compose.onAllNodes(isToggleable())
        switches[0].assertIsOff().assertIsEnabled()
        switches[1].assertIsOn() // applications follow-up, on at the server
    }

    @Test
    fun flippingASwitchReachesTheServer() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPushSettings()
        // The switch is on before the click, so the click turns it off.
        compose.onAllNodes(isToggleable())[0].assertIsOn().performClick() // "New offers", on at the server
        val newOffers = (StubCandidate(server)["pushNotifications"] as JsonArray)[0].asJsonObject
        // The view model sends the change from a coroutine on Dispatchers.Main: the main looper is turned while waiting
        waitWithClock(15_000) { !newOffers["isActive"].asBoolean }
    }

    @Test
    fun aTypeWhoseChannelIsOffInSystemOpensTheSystemSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A channel at IMPORTANCE_NONE, with the id of the applications follow-up type, means the
        // system has that type switched off.
        app.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel("offer_response_follow_up", "Follow-up", NotificationManager.IMPORTANCE_NONE),
        )
        openPushSettings()
        // applications follow-up: on at the server, off while its channel is
        compose.onAllNodes(isToggleable())[1].assertIsOff().performClick()
        // Waiting for idle lets the click start its activity before nextStartedActivity is read.
        compose.waitForIdle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun notificationsOffInSystemAskToEnableThem() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // With notifications off at the system level, the first switch must be disabled even
        // though the server still holds a value for it.
        shadowOf(manager).setNotificationsEnabled(false)
        openPushSettings()
        compose.onAllNodes(isToggleable()).onFirst().assertIsNotEnabled()
    }
}
