package app.rating

import android.app.Application
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.apply.screen.TunnelTest
import app.datastore.DataStorage
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The update prompt that remote config asks for, rating the app from the settings (both open the store), and the rating after an application. */
class AppUpdateJobTest : TunnelTest() {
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

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone-sized screen, where the home shows both recommendations below its board
    fun firstApplicationShowsTheRatingSheetALaterOneStartsTheReview() {
        // Play's review service, which the app gets from Koin, is Play's own stand-in here
        loadKoinModules(module { single<ReviewManager> { FakeReviewManager(get()) } })
        val storage = GlobalContext.get().get<DataStorage>()
        runBlocking { storage.setDidShowAppRatingMessage(false); storage.setNextInAppReviewDate(null) } // the DataStore outlives a test in this JVM
        applyThroughForm()
        waitForText("Apply to similar offers")
        Espresso.pressBack() // leaves the tunnel
        waitForText("Do you like the app?")
        clickExact("Not really")
        waitWithClock { runBlocking { storage.getNextInAppReviewDate() } != null } // the sheet's dismissal schedules the review

        runBlocking { storage.setNextInAppReviewDate(LocalDate.now()) } // the review is due
        clickExact(SECOND_OFFER)
        clickExact("Apply")
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == SECOND_OFFER_ID } }
        waitForText("Apply to similar offers") // the server's next step
        Espresso.pressBack()
        waitWithClock { runBlocking { storage.getNextInAppReviewDate() } == null } // the finished review flow clears the date
    }

    private companion object {
        const val SECOND_OFFER = "Stage Développeur Android H/F"
        const val SECOND_OFFER_ID = 1009
    }
}
