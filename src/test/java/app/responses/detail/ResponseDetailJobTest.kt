/*
 * Runs the whole app through TunnelTest's helpers and checks each result against what the stub
 * server or the device database holds afterwards. Most tests begin with openSeedApplication and
 * then answer the survey in order, "Oui, j'ai un entretien" before "Je suis recruté", advancing
 * the main clock between the two answers. Server-side state is arranged before the UI acts: a CV
 * is added, or one is removed while its sheet is open. sent() exposes the server's application
 * records, and the tests poll them through waitWithClock until a status, file id or file name
 * changes.
 */
package app.responses.detail

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.apply.screen.TunnelTest
import app.offers.dao.OfferResponseNoteDao
import kotlinx.coroutines.runBlocking
import app.testing.consentAlreadyGiven
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubserver.addResume
import stubserver.similarOffers
import stubserver.bookmarks
import stubserver.removeResume
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.io.File
import androidx.test.espresso.Espresso
import org.robolectric.Shadows.shadowOf

/** An application's detail: status, history, articles and similar offers (bookmarked, opened), survey, recruited, CV opened and replaced, note kept on the device. */
class ResponseDetailJobTest : TunnelTest() {
    /**
     * Lands on the seed application's detail. Callers then wait for the survey's first question,
     * or click an answer, because the screen loads from the server.
     */
    private fun openSeedApplication() {
        startSignedIn()
        clickExact("Applications")
        clickExact(TITLE)
    }

    /**
     * Scrolls the first scrollable node in the tree until a node with the text is composed. This
     * relies on the detail list being the first scrollable container.
     */
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun theDetailShowsTheServersStatusHistoryArticlesAndSimilarOffersAndOpensTheCv() {
        // Read from the server before the UI opens, so the test knows which title to look for and
        // which id must end up bookmarked.
        val similarOffer = server.similarOffers(SEED_OFFER, SEED_EMAIL).first()
        val similar = similarOffer.get("title").asString
        openSeedApplication()
        waitForText("Avez-vous été contacté par le recruteur ?")
        scrollTo("Application history")
        scrollTo("Relancer un recruteur sans être insistant")
        waitForText("Application sent")
        // performScrollToNode throws while the similar offers are not loaded yet; runCatching
        // turns each failure into another round of waitWithClock.
        waitWithClock { compose.onAllNodes(hasScrollToNodeAction()).onFirst().runCatching { performScrollToNode(hasText(similar)) }.isSuccess }
        // a similar offer is bookmarked on the server, and opens in the apply tunnel
        compose.onAllNodesWithContentDescription("Not saved").onFirst().performClick()
        // The bookmark is checked on the server, not in the UI, so this only passes once the
        // request has been stored.
        waitWithClock { similarOffer.get("id").asInt in server.bookmarks() }
        clickExact(similar)
        waitForText("Apply", exact = true)
        // Returns from the apply tunnel to the application's detail for the CV part.
        Espresso.pressBack()
        // the CV sent opens in an app that views PDF files
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A fake viewer with two filters: one for content URIs typed application/pdf, and one for
        // any content URI. The view intent resolves whether or not it carries the MIME type.
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.ViewActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(context.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataType("application/pdf")
        })
        shadowOf(context.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content")
        })
        scrollTo("Cover letter for $TITLE")
        scrollTo("See the resume")
        clickExact("See the resume")
        waitWithClock { compose.onAllNodesWithContentDescription("Resume").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Resume").onFirst().performClick()
        // The intent the resume click started; its action and URI authority show the CV is shared
        // as a content URI through the app's file provider.
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("com.beldevan.fileprovider", opened.data?.authority)
    }

    @Test
    fun surveyAnswersMoveTheApplicationUpToRecruited() {
        openSeedApplication()
        waitForText("Avez-vous été contacté par le recruteur ?")
        clickExact("Oui, j'ai un entretien")
        // Polls the server's copy of application 401 until the answer has moved its status to 3.
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.status == 3 }
        waitForText("Avez-vous eu un retour après votre entretien ?")
        // Without this advance, the second answer would fall within the cooldown and the click
        // would not register.
        compose.mainClock.advanceTimeBy(600) // the answer rows' click cooldown
        clickExact("Je suis recruté")
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.status == 4 }
        // The detail reloads after the status change; the CV section's title shows that the
        // information has replaced the survey.
        waitForText("Resume sent")
        // the status message of the recruited application
        waitForText("Congratulations, you have been recruited!")
        // the articles follow the new status
        scrollTo("Réussir sa période d'essai")
        // A history entry that appears once the application is at status 4.
        waitForText("Positive answer")
    }

    @Test
    fun aNoteIsKeptOnTheDevice() {
        openSeedApplication()
        waitForText("Avez-vous été contacté par le recruteur ?")
        // Same as scrollTo, written inline.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Add a note"))
        clickExact("Add a note")
        textField().performTextInput("Relancer lundi")
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick() // the editor hands the note back
        waitForText("Relancer lundi")
        // Takes the DAO from the app's Koin graph and reads the note by application id 401,
        // showing it was stored on the device and not only shown.
        val dao = GlobalContext.get().get<OfferResponseNoteDao>()
        assertEquals("Relancer lundi", runBlocking { dao.findByOfferResponseId(SEED_RESPONSE) }?.notes)
    }

    @Test
    fun anotherCvOrANewOneReplacesTheOneSent() {
        // Gives the candidate a second CV, id 702, besides the one already sent with the
        // application (701, as the last CV test asserts).
        server.addResume(SEED_EMAIL, 702, "CV_Camille_2026.pdf")
        openSeedApplication()
        // answered "recruited" on the server, the application shows its information in place of the survey
        clickExact("Oui, j'ai un entretien")
        waitForText("Avez-vous eu un retour après votre entretien ?")
        compose.mainClock.advanceTimeBy(600)
        clickExact("Je suis recruté")
        // one of the candidate's CVs, chosen in the CV sheet
        clickExact("Choose a resume")
        clickExact("CV_Camille_2026.pdf")
        // The server's record now points at the chosen CV, 702.
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.fileId == 702 }
        // a CV picked on the device is uploaded and sent for this application
        clickExact("Add a resume")
        // Lets the click launch the device file picker before the test feeds a result back to it.
        compose.waitForIdle()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The content only needs a PDF header; the test checks the upload by file name alone.
        val file = File(context.cacheDir, "CV_Camille_Mobile.pdf").apply { writeText("%PDF-1.4 resume of Camille") }
        val uri = FileProvider.getUriForFile(context, "com.beldevan.fileprovider", file)
        // Robolectric's content resolver has no data for this URI until a stream is registered for
        // it, and the app reads the file through that URI.
        shadowOf(context.contentResolver).registerInputStream(uri, file.inputStream())
        // single() fails unless exactly one activity is resumed, which must be the app's host
        // activity.
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        // Acts as the user's choice: the activity receives the same intent it started for a
        // result, RESULT_OK, and the file's URI as data.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The uploaded file replaces the CV on the server's record, checked by its name.
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.fileName == "CV_Camille_Mobile.pdf" }
    }

    @Test
    fun aCvTheServerNoLongerHoldsIsNotAttached() {
        server.addResume(SEED_EMAIL, 702, "CV_Camille_2026.pdf")
        openSeedApplication()
        clickExact("Oui, j'ai un entretien")
        waitForText("Avez-vous eu un retour après votre entretien ?")
        compose.mainClock.advanceTimeBy(600)
        clickExact("Je suis recruté")
        clickExact("Choose a resume")
        // The sheet must list the CV before it is removed, so the row can still be clicked
        // afterwards.
        waitForText("CV_Camille_2026.pdf", exact = true)
        // deleted meanwhile from another device: the server refuses it and the application keeps its CV
        server.removeResume(SEED_EMAIL, 702)
        clickExact("CV_Camille_2026.pdf")
        waitForText("The resume could not be saved.")
        // The server refused the change, so the record keeps its original CV, 701.
        assertEquals(701, sent().first { it.id == SEED_RESPONSE }.fileId)
    }

    @Test
    fun followUpMailProposesSimilarOffersAndAppliesToThem() {
        signIn()
        consentAlreadyGiven()
        // Counted before the link, so the assertion below shows that new applications were added.
        val before = sent().size
        launch("https://www.jobboard.example/fr-fr/home/redirection?token=rt-follow-up-not-contacted-401")
        waitForText("Application confirmed")
        clickExact("Send my application")
        waitForText("You are about to apply to")
        // The button's label includes an offer count that depends on the server's data, so the
        // matcher accepts "Apply to N offer" or "offers" for any number.
        compose.onAllNodes(SemanticsMatcher("the confirmation's apply button") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("Apply to \\d+ offers?").matches(it.text) } }).onFirst().performClick()
        waitForText("Applications sent!")
        assertTrue(sent().size > before)
    }

    @Test
    fun followUpMailAnsweredRecruitedOpensTheCongratulations() {
        signIn()
        consentAlreadyGiven()
        launch("https://www.jobboard.example/fr-fr/home/redirection?token=rt-follow-up-recruited-401")
        waitForText("Congratulations on your new job!")
        // Opening the link alone moves application 401 to status 4 on the server; no survey answer
        // is given in the UI.
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.status == 4 }
        clickExact("See my applications")
        // My applications, with the application in it
        waitForText(TITLE)
    }

    private companion object {
        /**
         * Must match the seed offer's title exactly, because clickExact and waitForText look for
         * the whole text.
         */
        const val TITLE = "Chef de projet informatique H/F"
        const val SEED_RESPONSE = 401
        const val SEED_OFFER = 1003
    }
}
