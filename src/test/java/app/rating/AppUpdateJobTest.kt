package app.rating

import android.app.Application
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStorage
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Job 37: the update prompt that remote config asks for, and rating the app from the settings; both open the store. */
class AppUpdateJobTest : AppTest() {
    private fun storeOpened() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.data.toString()

    @Test
    fun forcedUpdateShowsPromptThatOpensStore() {
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_be_updated" to true))
        signIn()
        consentAlreadyGiven()
        launch()
        waitForText("Update available")
        compose.onAllNodesWithText("Update").onLast().performClick() // the sheet's button
        assertEquals("market://details?id=com.beldevan.android", storeOpened())
        compose.waitUntil(10_000) { !runBlocking { GlobalContext.get().get<DataStorage>().getShouldBeUpdated() } }
    }

    @Test
    fun rateTheAppFromSettingsOpensStore() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("Settings")
        waitForText("Rate the app")
        compose.onNodeWithText("Rate the app").performScrollTo().performClick()
        assertEquals("market://details?id=com.beldevan.android", storeOpened())
    }
}
