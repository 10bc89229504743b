package app.companydetail

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.alerts.home.AlertsAppTest
import org.junit.Test

/** Job 24: the company page reached from an offer, its perks, hiring process and offers filtered on the server. */
class CompanyPageJobTest : AlertsAppTest() {
    @Test
    fun companyPageShowsTheServersCompanyAndFiltersItsOffers() {
        openAlertsList()
        clickText("See the offers")
        clickText("Développeur Android H/F")
        clickText("Nexalis Tech")
        waitForText("Tickets restaurant")
        waitForText("Entretien technique")

        clickText("Offers")
        waitForText("Chef de projet informatique H/F")
        clickText("Filter")
        clickText("Contract")
        clickText("Stage")
        clickText("Validate")
        clickText("Area")
        clickText("Paris (75)")
        clickText("Validate")
        clickText("See 1 offer")
        waitForText("Stage Développeur Android H/F")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Chef de projet informatique H/F").fetchSemanticsNodes().isEmpty() }
    }

    private fun scrollClick(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
    }
}
