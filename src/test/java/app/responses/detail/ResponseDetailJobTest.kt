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

/** Job 23: an application's detail: survey and timeline, recruited, CV replaced, note kept on the device. */
class ResponseDetailJobTest : TunnelTest() {
    private fun openSeedApplication() {
        startSignedIn()
        clickExact("Applications")
        clickExact(TITLE)
    }

    @Test
    fun surveyAnswersMoveTheApplicationUpToRecruited() {
        openSeedApplication()
        waitForText("Avez-vous été contacté par le recruteur ?")
        clickExact("Oui, j'ai un entretien")
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.status == 3 }
        waitForText("Avez-vous eu un retour après votre entretien ?")
        compose.mainClock.advanceTimeBy(600) // the answer rows' click cooldown
        clickExact("Je suis recruté")
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.status == 4 }
        waitForText("CV envoyé")
        // the timeline ends with the new status
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("RECRUITED"))
    }

    @Test
    fun aNoteIsKeptOnTheDevice() {
        openSeedApplication()
        waitForText("Avez-vous été contacté par le recruteur ?")
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Ajouter une note"))
        clickExact("Ajouter une note")
        textField().performTextInput("Relancer lundi")
        clickExact("Confirm")
        waitForText("Relancer lundi")
        val dao = GlobalContext.get().get<OfferResponseNoteDao>()
        assertEquals("Relancer lundi", runBlocking { dao.findByOfferResponseId(SEED_RESPONSE) }?.notes)
    }

    @Test
    fun anotherCvReplacesTheOneSent() {
        server.addResume(SEED_EMAIL, 702, "CV_Camille_2026.pdf")
        openSeedApplication()
        // answered "recruited" on the server, the application shows its information in place of the survey
        clickExact("Oui, j'ai un entretien")
        waitForText("Avez-vous eu un retour après votre entretien ?")
        compose.mainClock.advanceTimeBy(600)
        clickExact("Je suis recruté")
        clickExact("Envoyer CV_Camille_2026.pdf")
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.fileId == 702 }
    }

    @Test
    fun followUpMailProposesSimilarOffersAndAppliesToThem() {
        signIn()
        consentAlreadyGiven()
        val before = sent().size
        launch("https://www.jobboard.example/fr-fr/home/redirection?token=rt-follow-up-not-contacted-401")
        waitForText("Application confirmed")
        clickExact("Send my application")
        waitForText("You are about to apply to")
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
        waitWithClock { sent().first { it.id == SEED_RESPONSE }.status == 4 }
        clickExact("Close")
        waitForText("Applications")
    }

    private companion object {
        const val TITLE = "Chef de projet informatique H/F"
        const val SEED_RESPONSE = 401
    }
}
