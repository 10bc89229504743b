package app.startup2

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test
import org.robolectric.annotation.Config

/** An ad landing (SEA) link opens the search results the server computed from the link. */
class SeaLinkJobTest : AppTest() {

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the second offer card of the results
    fun seaLinkShowsTheOffersOfItsSearch() {
        signIn()
        consentAlreadyGiven()
        launch("https://www.jobboard.example/fr-fr/sea/emploi/developpeur-android.html?k=Android&l=75056")
        waitForText("See 2 offers on the map")
        waitForText("Stage Développeur Android H/F")
    }
}
