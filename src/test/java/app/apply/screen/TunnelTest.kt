package app.apply.screen

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.testing.AppTest
import stubserver.SentApplication
import stubserver.applications

/** Steps shared by the apply and responses job tests: signed in, from the home to an offer's apply tunnel. */
abstract class TunnelTest : AppTest() {
    protected fun sent(): List<SentApplication> = server.applications(SEED_EMAIL)

    /** Clicks the node whose whole text is [text], once shown. */
    protected fun clickExact(text: String) {
        waitForText(text, exact = true)
        val node = compose.onAllNodesWithText(text).onFirst()
        // the click action itself where the node has one: on this small screen a sheet's button may lie below its bottom
        if (SemanticsActions.OnClick in node.fetchSemanticsNode().config) node.performSemanticsAction(SemanticsActions.OnClick)
        else node.performClick()
    }

    protected fun textField() = compose.onAllNodes(hasSetTextAction()).onFirst()

    /** Signed in, the app opens on the home; the consent sheet is accepted. */
    protected fun startSignedIn() {
        signIn()
        launch()
        waitForText("Applications")
        // the consent sheet shows on a first start only
        val consent = runCatching { waitWithClock(3_000) { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isNotEmpty() } }
        if (consent.isSuccess) {
            clickExact("Accept all")
            waitWithClock { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isEmpty() }
        }
    }

    /** From the home's recommendation to the offer detail, then its apply button. */
    protected fun applyToRecommendedOffer() {
        startSignedIn()
        clickExact(OFFER)
        clickExact("Apply")
    }

    /** Applies through the form with its default CV and letter. */
    protected fun applyThroughForm() {
        applyToRecommendedOffer()
        waitForText("CV_Camille_Martin.pdf")
        clickExact("Send my application")
        waitWithClock { sent().any { it.offerId == OFFER_ID } }
    }

    companion object {
        const val OFFER = "Développeur Android H/F"
        const val OFFER_ID = 1001
    }
}
