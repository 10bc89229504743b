package ui.responses.myresponses

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.espresso.Espresso
import app.apply.screen.TunnelTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 22: my applications, from the bottom bar, newest first; an application just sent shows there. */
class MyResponsesJobTest : TunnelTest() {
    @Test
    fun theNewApplicationShowsFirstInMyApplications() {
        applyThroughForm()
        await("Apply to similar offers")
        Espresso.pressBack() // leaves the tunnel
        clickExact("Applications")
        await(OFFER)
        await("Chef de projet informatique H/F")
        assertTrue(top(OFFER) < top("Chef de projet informatique H/F"))
    }

    private fun top(text: String) = compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot.top
}
