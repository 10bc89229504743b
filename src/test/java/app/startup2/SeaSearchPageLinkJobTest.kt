package app.startup2

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test
import org.robolectric.annotation.Config

/** The SEA search page link searches the contract named by its "c" query value. */
class SeaSearchPageLinkJobTest : AppTest() {

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the second offer card of the results
    fun searchPageLinkSearchesTheContractOfItsQuery() {
        signIn()
        consentAlreadyGiven()
        launch("https://www.jobboard.example/fr-fr/sea/emploi/recherche.html?c=CDD")
        waitForText("2 offers")
        waitForText("Aide-soignant de nuit H/F")
    }
}
