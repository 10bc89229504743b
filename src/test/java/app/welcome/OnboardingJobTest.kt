package app.welcome

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.pushNotifications
import stubserver.searchOf

/** Welcome, then the onboarding tunnel (job, place, contract, e-mail, notifications); the profile is created on the server. */
class OnboardingJobTest : OnboardingTunnel() {

    @Test
    fun onboardingCreatesTheProfileWithTheChosenSearch() {
        signUpWith("lea.dubois@example.com")
        // The tunnel may end on the notification step, which "Later" leaves.
        compose.waitUntil(30_000) { listOf("Stay informed", "Explore the offers").any { shown(it) } }
        if (shown("Stay informed")) clickText("Later")
        waitForText("Explore the offers")
        val search = server.searchOf("lea.dubois@example.com")!!
        val first = { key: String -> search.getAsJsonArray(key)[0].asJsonObject["label"].asString }
        assertEquals(listOf("Développeur Android", "Paris - 75", "CDI"), listOf(first("jobs"), first("locations"), first("contracts")))
    }

    @Test
    fun notificationsAllowedAtTheEndAreTurnedOnAtTheServer() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signUpWith("lea.dubois@example.com")
        waitForText("Stay informed")
        clickText("Next") // the system dialog answers "allowed"
        waitForText("Explore the offers")
        // CV views, off for a new account, are switched on with the other push types
        waitWithClock(15_000) { server.pushNotifications("lea.dubois@example.com")[2].asJsonObject["isActive"].asBoolean }
    }
}
