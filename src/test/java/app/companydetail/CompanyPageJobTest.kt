/*
 * Drives the app from the alerts list, or from an opened search link, to a company page and checks
 * what the server sends for that company. The first test reaches the company through an offer and
 * reads its perks and interview steps. It then narrows the company's offers with a contract filter
 * and an area filter until the count drops from four to one. The second signs in, opens a search
 * URL and checks a company shown with its description and a count of one.
 */
package app.companydetail

import androidx.compose.ui.test.onAllNodesWithText
import app.alerts.home.AlertsAppTest
import app.testing.consentAlreadyGiven
import org.junit.Test

/** The company page reached from an offer, its perks, hiring process and offers filtered on the server. */
class CompanyPageJobTest : AlertsAppTest() {
    @Test
    fun companyPageShowsTheServersCompanyAndFiltersItsOffers() {
        openAlertsList()
        clickText("See the offers")
        clickText("Développeur Android H/F")
        // The company name is only present once the offer detail has loaded, so the test waits for
        // it before clicking.
        waitWithClock { compose.onAllNodesWithText("Nexalis Tech").fetchSemanticsNodes().isNotEmpty() }
        clickText("Nexalis Tech")
        waitForText("Tickets restaurant")
        waitForText("Entretien technique")

        clickText("Offers")
        waitForText("4 offers at Nexalis Tech")
        clickText("Filter")
        clickText("Contract")
        clickText("Stage")
        clickText("Validate")
        clickText("Area")
        clickText("Paris (75)")
        clickText("Validate")
        // The sheet's button carries the server's count for the chosen filters, so its label
        // checks that both filters took effect before the sheet closes.
        clickText("See 1 offer")
        waitForText("1 offer at Nexalis Tech")
        waitForText("Stage Développeur Android H/F")
    }

    @Test
    fun companyWithoutItsOwnPageShowsTheClassicOneWithItsOfferCount() {
        signIn()
        consentAlreadyGiven()
        launch("https://www.jobboard.example/fr-fr/sea/emploi/developpeur-android.html?k=junior")
        clickText("Développeur Android junior H/F")
        waitWithClock { compose.onAllNodesWithText("Optima Intérim").fetchSemanticsNodes().isNotEmpty() }
        clickText("Optima Intérim")
        waitForText("Agence d'emploi spécialisée dans les métiers du numérique.")
        waitForText("1 offer at Optima Intérim") // its other offer is filled
    }
}
