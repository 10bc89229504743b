package alerts.results

import androidx.compose.ui.test.onAllNodesWithText
import app.alerts.home.AlertsAppTest
import org.junit.Test

/** Job 21: an alert's results are the server's offers matching it (job, place, contract). */
class AlertResultsJobTest : AlertsAppTest() {
    @Test
    fun resultsAreTheOffersMatchingTheAlert() {
        openAlertsList()
        clickText("See the offers")
        waitForText("Développeur Android H/F")
        compose.waitForIdle()
        assert(compose.onAllNodesWithText("Stage Développeur Android H/F").fetchSemanticsNodes().isEmpty())
    }
}
