package ui.responses.myresponses

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.espresso.Espresso
import app.apply.screen.TunnelTest
import org.junit.Test

/** My applications, from the bottom bar, newest first; an application just sent shows there. */
class MyResponsesJobTest : TunnelTest() {
    @Test
    fun theNewApplicationShowsFirstInMyApplications() {
        applyThroughForm()
        waitForText("Apply to similar offers")
        Espresso.pressBack() // leaves the tunnel
        clickExact("Applications")
        // newest first: the application just sent above the seed's one
        waitWithClock { compose.onAllNodesWithText("2 applications").fetchSemanticsNodes().isNotEmpty() && top(OFFER) < top(SEED_OFFER) }
    }

    private fun top(text: String) =
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top ?: Float.MAX_VALUE

    private companion object {
        const val SEED_OFFER = "Chef de projet informatique H/F"
    }
}
