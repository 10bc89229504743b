package app.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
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
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 32: push notification settings from Profile > Settings, saved on the server while the system allows notifications. */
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

    private fun pushActive(type: Int) = (StubCandidate(server)["pushNotifications"] as JsonArray).map { it.asJsonObject }
        .single { it["idMobileNotificationType"].asInt == type }["isActive"].asBoolean

    @Test
    fun newOffersSwitchedOffIsSavedOnServer() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPushSettings()
        compose.onAllNodes(isToggleable()).onFirst().assertIsOn().assertIsEnabled().performClick() // "New offers"
        compose.waitUntil(15_000) { !pushActive(1) }
    }

    @Test
    fun notificationsOffInSystemAskToEnableThem() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        shadowOf(manager).setNotificationsEnabled(false)
        openPushSettings()
        compose.onAllNodes(isToggleable()).onFirst().assertIsNotEnabled()
    }
}
