package app.offers.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import app.offers.dao.MaskedOfferDao
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext

/** Hiding an offer from its detail stores it in Room and closes the detail; the home leaves it out, and its toast undoes it. */
@Config(qualifiers = "w360dp-h1000dp") // a phone tall enough for the sheet's buttons: a tap below the screen lands on the scrim
class MaskOfferJobTest : AppTest() {
    private fun masked() = runBlocking { GlobalContext.get().get<MaskedOfferDao>().observeOffers(501).first().map { it.offerId } }

    @Test
    fun hideFromDetailStoresMaskedOffer() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Développeur Android H/F")
        waitForText("Vous développez nos applications Android en Kotlin")
        compose.onNodeWithContentDescription("Hide this offer?").performClick()
        waitForText("Cancel")
        compose.onNode(hasText("Continue") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitWithClock(10_000) { masked() == listOf(1001) }
        waitForText("Explore the offers")
        waitForText("Offer hidden: Développeur Android H/F")
        assert(compose.onAllNodesWithText("Développeur Android H/F").fetchSemanticsNodes().isEmpty())
        compose.onNode(hasText("Cancel") and hasClickAction()).performClick()
        waitWithClock(10_000) { masked().isEmpty() }
        waitForText("Développeur Android H/F", exact = true)
    }
}
