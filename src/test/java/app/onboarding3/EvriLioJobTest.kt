package app.onboarding3

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.datastore.DataStorage
import app.testing.AppTest
import app.testing.scrollClick
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** The tracking consent sheet on the signed-in home, and the settings' consent page, store the user's choice. */
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen, where the whole sheet fits
class EvriLioJobTest : AppTest() {
    private fun stored() = runBlocking { GlobalContext.get().get<DataStorage>().getEvriLioStatus() }

    /** A user who has not chosen yet (the app's DataStore outlives a test in this JVM). */
    private fun launchWithoutChoice() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.UNKNOWN) }
        launch()
    }

    @Test
    fun acceptAllStoresAuthorized() {
        launchWithoutChoice()
        waitForText("We value your privacy")
        clickText("Accept all")
        compose.waitUntil(10_000) { stored() == EvriLioStatus.AUTHORIZED }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("We value your privacy").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun continuingWithoutAcceptingStoresDenied() {
        launchWithoutChoice()
        clickText("Continue without accepting")
        compose.waitUntil(10_000) { stored() == EvriLioStatus.DENIED }
        waitForText("Explore the offers")
    }

    @Test
    fun settingsConsentPageStoresTheChangedChoice() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.DENIED) }
        launch()
        clickText("Profile")
        scrollClick("Settings")
        scrollClick("Privacy settings")
        waitForText("Audience measurement")
        compose.onNode(isToggleable()).performClick()
        clickText("Save my choices")
        compose.waitUntil(10_000) { stored() == EvriLioStatus.AUTHORIZED }
    }
}
