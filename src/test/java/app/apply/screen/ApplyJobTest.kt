package app.apply.screen

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.addResume
import stubserver.offerData

/** Job 14: apply to an offer through its tunnel, from the offer detail. */
class ApplyJobTest : TunnelTest() {
    @Test
    fun formSendsTheChosenCvAndTheEditedLetter() {
        server.addResume(SEED_EMAIL, 702, "CV_Camille_2026.pdf")
        applyToRecommendedOffer()
        clickExact("CV_Camille_Martin.pdf") // the default CV, selected; opens the list
        clickExact("CV_Camille_2026.pdf")
        clickExact("Edit")
        clickExact("Add") // clears the letter
        textField().performTextInput(LETTER)
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        clickExact("Leave")
        waitForText(LETTER)
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        val application = sent().first { it.offerId == OFFER_ID }
        assertEquals(702, application.fileId)
        assertEquals(LETTER, application.coverLetter)
        // the tunnel goes on with the server's next step: similar offers
        waitForText("Apply to similar offers")
    }

    @Test
    fun formWithoutLastNameCannotBeSent() {
        applyToRecommendedOffer()
        waitForText("CV_Camille_Martin.pdf")
        compose.onNode(hasText("Martin") and hasSetTextAction()).performTextClearance()
        compose.onAllNodesWithText("Send my application").onFirst().assertIsNotEnabled()
    }

    @Test
    fun prequalificationRejectsAWrongAnswer() {
        server.offerData(OFFER_ID).add("prequalification", PREQUALIFICATION)
        applyToRecommendedOffer()
        clickExact("Pas disponible le samedi")
        waitForText("Your profile does not match")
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
        server.offerData(OFFER_ID).addProperty("typeResponse", 6)
        applyToRecommendedOffer()
        clickExact("Send my application")
        waitForText("Téléphone")
        compose.onAllNodesWithText("Send my application").onFirst().assertIsNotEnabled() // until the phone is valid
        textField().performTextInput("0611223344")
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
        val answers = JsonParser.parseString(sent().first { it.offerId == OFFER_ID }.metaData).asJsonObject
        assertEquals("0611223344", answers["phone"].asString)
    }

    @Test
    fun urlOfferSendsTheApplicationAndOpensTheRecruitersPage() {
        server.offerData(OFFER_ID).apply { addProperty("typeResponse", 2); addProperty("urlFinalClient", "https://careers.example/jobs/1001") }
        applyToRecommendedOffer()
        waitForText("Share the offer")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
    }

    private companion object {
        const val LETTER = "Bonjour, je suis disponible dès maintenant."
        val PREQUALIFICATION = JsonParser.parseString(
            """{"availableAnswers":[{"key":1,"value":"Disponible le samedi"},{"key":2,"value":"Pas disponible le samedi"}],"acceptedAnswers":[1]}""",
        )
    }
}
