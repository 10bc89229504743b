/*
 * Runs the alerts screens end to end through AlertsAppTest's sign-in and navigation helpers. It
 * checks the offers listed for the seeded alert, and that editing the alert from its results
 * changes their count.
 */
package alerts.results

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.alerts.home.AlertsAppTest
import org.junit.Test

/** An alert's results are the server's offers matching it (job, place, contract). */
class AlertResultsJobTest : AlertsAppTest() {
    @Test
    fun resultsAreTheOffersMatchingTheAlert() {
        openAlertsList()
        clickText("See the offers")
        waitForText("1 offer")
        waitForText("Développeur Android H/F")
        compose.waitForIdle()
        // waitForIdle lets the tree settle before the absence check, so an offer that is still
        // being drawn cannot pass the check by accident.
        assert(compose.onAllNodesWithText("Stage Développeur Android H/F").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun editingTheAlertFromItsResultsRefreshesThem() {
        openAlertsList()
        clickText("See the offers")
        waitForText("1 offer")
        clickText("Edit")
        waitForText("Save the changes")
        compose.onAllNodesWithText("Stage").onFirst().performScrollTo().performClick()
        clickText("Save the changes")
        waitWithClock { compose.onAllNodesWithText("2 offers").fetchSemanticsNodes().isNotEmpty() }
    }
}
