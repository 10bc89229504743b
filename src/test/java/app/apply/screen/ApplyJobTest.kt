/*
 * Runs the apply tunnel end to end for the recommended offer; each test starts signed in through
 * TunnelTest's helpers. Where a test needs it, it first changes the stub server's data for the
 * offer or the account. Those edits must come before applyToRecommendedOffer, so the app loads the
 * changed offer. Results are checked on the server side, by reading the applications it recorded
 * for the seeded account and filtering them on OFFER_ID.
 */
package app.apply.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.addResume
import stubserver.offerData
import stubserver.urlApplyConfirmed

/** Apply to an offer through its tunnel, from the offer detail. */
class ApplyJobTest : TunnelTest() {
    @Test
    fun formSendsTheChosenCvAndTheEditedLetter() {
        // Gives the account a second resume with file id 702, which the form must then send
        // instead of the default one.
        server.addResume(SEED_EMAIL, 702, "CV_Camille_2026.pdf")
        applyToRecommendedOffer()
        clickExact("CV_Camille_Martin.pdf") // the default CV, selected; opens the list
        clickExact("CV_Camille_2026.pdf")
        clickExact("Edit")
        clickExact("Clear") // clears the letter
        textField().performTextInput(LETTER)
        // Leaving the letter editor through Back asks for confirmation; the wait after Leave
        // checks that the form shows the edited letter.
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        clickExact("Leave")
        waitForText(LETTER)
        clickExact("Send my application")
        // Sending completes asynchronously, so the server's list is polled before its entry is
        // read.
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        val application = sent().first { it.offerId == OFFER_ID }
        assertEquals(702, application.fileId)
        assertEquals(LETTER, application.coverLetter)
        // the tunnel goes on with the server's next step: similar offers
        waitForText("Apply to similar offers")
    }

    @Test
    fun cvPickedOnTheDeviceIsUploadedAndSent() {
        applyToRecommendedOffer()
        clickExact("CV_Camille_Martin.pdf") // opens the list, whose last row uploads
        clickExact("Upload a resume")
        compose.waitForIdle()
        // the document picker answers with a content Uri of the test's file
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The content only has to be readable through the content resolver; its text is never
        // checked.
        val file = File(context.cacheDir, "CV_Camille_Mobile.pdf").apply { writeText("%PDF-1.4 resume of Camille") }
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "com.beldevan.fileprovider", file)
        // Robolectric's content resolver hands out this stream when the app opens the Uri.
        shadowOf(context.contentResolver).registerInputStream(uri, file.inputStream())
        // single() requires exactly one resumed activity, the app's own.
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        // Answers the intent the app just started for a result with RESULT_OK and the file's Uri,
        // as the system picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitForText("CV_Camille_Mobile.pdf")
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        assertEquals("CV_Camille_Mobile.pdf", sent().first { it.offerId == OFFER_ID }.fileName)
    }

    @Test
    fun formWithoutLastNameCannotBeSent() {
        applyToRecommendedOffer()
        waitForText("CV_Camille_Martin.pdf")
        // The last-name field is found as the editable node holding the seeded last name; clearing
        // it must disable sending.
        compose.onNode(hasText("Martin") and hasSetTextAction()).performTextClearance()
        compose.onAllNodesWithText("Send my application").onFirst().assertIsNotEnabled()
    }

    @Test
    fun prequalificationRejectsAWrongAnswer() {
        // Adds a question whose only accepted answer has key 1, so picking the other answer must
        // stop the tunnel.
        server.offerData(OFFER_ID).add("prequalification", PREQUALIFICATION)
        applyToRecommendedOffer()
        clickExact("Pas disponible le samedi")
        waitForText("Your profile does not match")
        // none() confirms that nothing was sent for this offer after the rejection.
        assertTrue(sent().none { it.offerId == OFFER_ID })
    }

    @Test
    fun prequalificationAcceptedAnswerOpensTheForm() {
        server.offerData(OFFER_ID).add("prequalification", PREQUALIFICATION)
        applyToRecommendedOffer()
        clickExact("Disponible le samedi")
        waitForText("Send my application")
    }

    @Test
    fun smartApplyFormSendsItsAnswers() {
        // Only typeResponse changes on the stub offer, and after it the send button leads to a
        // form of fields instead of sending at once.
        server.offerData(OFFER_ID).addProperty("typeResponse", 6)
        applyToRecommendedOffer()
        clickExact("Send my application")
        waitForText("Téléphone")
        compose.onAllNodesWithText("Send my application").onFirst().assertIsNotEnabled() // until the phone is valid and the text filled
        val phone = compose.onNode(hasText("Téléphone") and hasSetTextAction())
        // The letters are refused, so the field holds only the digits typed next, as the assertion
        // on the sent phone checks.
        phone.performTextInput("abc") // the phone field takes digits only
        phone.performTextInput("0611223344")
        compose.onNode(hasText("Vos motivations") and hasSetTextAction()).performTextInput("Disponible dès lundi")
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        // metaData is a JSON string, parsed here so that each answer can be read by its key.
        val answers = JsonParser.parseString(sent().first { it.offerId == OFFER_ID }.metaData).asJsonObject
        assertEquals("0611223344", answers["phone"].asString)
        assertEquals("Disponible dès lundi", answers["motivation"].asString)
    }

    @Test
    fun smartApplyNumberAndSelectFieldsFollowTheirOptions() {
        server.offerData(OFFER_ID).apply {
            addProperty("typeResponse", 6)
            // Replaces the offer's fields with a number field that has a Max option and a select
            // field whose option keys differ from their labels.
            add("smartApplyFields", JsonParser.parseString(
                """[{"fieldId": "experience", "name": "experience", "label": "Années d'expérience", "helpLabel": null, "typeField": 256, "optionsValues": {"Max": "2"}, "actif": true, "automatic": false},
                    {"fieldId": "availability", "name": "availability", "label": "Disponibilité", "helpLabel": "Choisir", "typeField": 1, "optionsValues": {"1": "Immédiate", "2": "Sous un mois"}, "actif": true, "automatic": false}]""",
            ))
        }
        applyToRecommendedOffer()
        clickExact("Send my application")
        waitForText("Années d'expérience")
        textField().performTextInput("123") // past the field's "Max" option: not taken
        // The sent value must be exactly 12, so the refused 123 must have left nothing in the
        // field.
        textField().performTextInput("12")
        clickExact("Choisir")
        clickExact("Sous un mois") // the option's label is shown, its key is sent
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        val answers = JsonParser.parseString(sent().first { it.offerId == OFFER_ID }.metaData).asJsonObject
        assertEquals("12", answers["experience"].asString)
        assertEquals("2", answers["availability"].asString)
        waitForText("Apply to similar offers") // the tunnel goes on
    }

    @Test
    fun urlOfferSendsTheApplicationAndOpensTheRecruitersPage() {
        // With these two properties the tunnel records the application on the server and shows a
        // share screen instead of the form.
        server.offerData(OFFER_ID).apply { addProperty("typeResponse", 2); addProperty("urlFinalClient", "https://careers.example/jobs/1001") }
        applyToRecommendedOffer()
        waitForText("Share the offer")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        // back on the offer, the survey asks whether the application went through; the answer reaches the server
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        waitForText("Does this offer match what you are looking for?")
        clickExact("Yes")
        // urlApplyConfirmed turns true once the survey's Yes has reached the server for this
        // account and offer.
        waitWithClock { server.urlApplyConfirmed(SEED_EMAIL, OFFER_ID) }
        waitForText("Thanks, your answer has been sent.")
    }

    private companion object {
        const val LETTER = "Bonjour, je suis disponible dès maintenant."
        /**
         * The question shows two answers keyed 1 and 2, and acceptedAnswers lists only key 1.
         */
        val PREQUALIFICATION = JsonParser.parseString(
            """{"availableAnswers":[{"key":1,"value":"Disponible le samedi"},{"key":2,"value":"Pas disponible le samedi"}],"acceptedAnswers":[1]}""",
        )
    }
}
