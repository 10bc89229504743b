package app.offers.detail

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import app.testing.recordingTracker
import app.tracking2.Tracking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.bookmarks

/** The offer detail reached from a home result: the server's offer, its tags, additional info and salary sheet, its sections (travel time to maps, gallery, super-recruiter sheet, the relevance vote of an offer from a push), bookmark (with its reminders), share, and the offers seen before. */
class OfferDetailJobTest : AppTest() {
    private fun openFirstRecommendation() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Développeur Android H/F")
        waitForText("Vous développez nos applications Android en Kotlin")
    }

    @Test
    fun bookmarkFromDetailReachesServerAndSchedulesReminder() {
        openFirstRecommendation()
        compose.onAllNodesWithContentDescription("Not saved").onFirst().performClick() // the top bar's; offers seen before have theirs
        compose.waitUntil(10_000) { 1001 in server.bookmarks() }
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Saved")).fetchSemanticsNodes().isNotEmpty() }
        val reminders = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
            .getWorkInfosForUniqueWork("THREE_DAYS_AFTER_BOOKMARK").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminders.map { it.state })
    }

    @Test
    fun openedOfferIsTrackedAsViewed() {
        val calls = mutableListOf<String>()
        val tracker = recordingTracker { name, _ -> synchronized(calls) { calls += name } }
        Tracking.trackers += tracker
        try {
            openFirstRecommendation()
            compose.waitUntil(10_000) { synchronized(calls) { "trackOfferDetailView" in calls } }
            assertEquals(false, synchronized(calls) { "trackOfferFavorite" in calls })
            assertEquals(true, synchronized(calls) { "trackOffersViewed" in calls }) // the tap: select_item
        } finally {
            Tracking.trackers -= tracker
        }
    }

    @Test
    fun shareSendsTitleAndCompany() {
        openFirstRecommendation()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.waitForIdle()
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Développeur Android H/F - Nexalis Tech", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun additionalInfoBannerOpensItsSheet() {
        openFirstRecommendation()
        clickText("IT services company - More information")
        waitForText("A company that provides IT services and staff to its clients.")
    }

    @Test
    fun offerShowsItsTagsItsSalarySheetAndTheOffersSeenBefore() {
        openFirstRecommendation()
        // sector (of the company), diploma and experience, as the server gives them
        waitForText("Informatique / Télécoms", exact = true)
        waitForText("Bac+5", exact = true)
        waitForText("3 à 5 ans", exact = true)
        // the server's distribution for the job near Paris, yearly first, then by month
        compose.onNode(hasText("per year (estimate)", substring = true) and hasClickAction()).performScrollTo().performClick()
        waitForText("Salary distribution")
        waitForText("Median")
        waitForText("€/year")
        clickText("per month", exact = true)
        waitForText("€/month")
        // two more offers, opened from pushes: the two seen before show under the third, newest first
        launch("hellowork://offers/detail/1009")
        waitForText("Stage de fin d'études dans l'équipe mobile.")
        launch("hellowork://offers/detail/1004")
        waitForText("Mission de 6 mois chez un éditeur lyonnais.")
        compose.onAllNodesWithText("Recently viewed offers").onFirst().performScrollTo()
        waitForText("Stage Développeur Android H/F")
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Stage Développeur Android H/F"))).performScrollToNode(hasText("Développeur Android H/F"))
    }

    @Test
    fun sectionsShowTheServersValuesTravelTimeOpensMapsAndTheGalleryItsPicture() {
        openFirstRecommendation()
        // the view model's sections for this offer, drawn by ContentView with the server's values
        waitForText("On livre vite, on apprend ensemble") // verbatim
        waitForText("Missions", exact = true)
        waitForText("Prime annuelle sur objectifs et intéressement.", exact = true) // complementary information
        waitForText("Nexalis Tech conçoit des applications mobiles") // company description
        waitForText("Offers around 75001", exact = true) // not restricted to its zone: the place's postal code
        waitForText(" by Nexalis Tech") // publication date and publisher
        // the travel time card opens the offer's address in a maps app
        compose.onNode(hasText("Travel time") and hasClickAction()).performScrollTo().performClick()
        val maps = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("geo:0,0?q=48.8559%2C2.3581", maps.dataString)
        // the company's picture opens the image gallery
        compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction())).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitWithClock { compose.onAllNodesWithContentDescription("Close").fetchSemanticsNodes().isEmpty() }
        waitForText("Nexalis Tech", exact = true)
    }

    @Test
    fun offerFromPushAsksItsRelevanceThenThanksAndOpensTheSuperRecruiterSheet() {
        signIn()
        consentAlreadyGiven()
        launch("hellowork://offers/detail/1009", mapOf("idNotif" to "7"))
        waitForText("Is this recommendation relevant?")
        waitForText("Offers in your area", exact = true) // this offer is restricted to its zone
        compose.onNode(hasText("👍 Yes") and hasClickAction()).performScrollTo().performClick()
        waitForText("Thanks, your answer has been sent.")
        assertEquals(0, compose.onAllNodesWithText("Is this recommendation relevant?").fetchSemanticsNodes().size)
        compose.onNode(hasText("Fast-responding recruiter") and hasClickAction()).performScrollTo().performClick()
        waitForText("Salaire affiché sur les offres")
    }

    @Test
    fun offlineOfferFromPushShowsNotAvailable() {
        signIn()
        consentAlreadyGiven()
        launch("hellowork://offers/detail/1010")
        waitForText("Offer not available")
    }
}
