package app.startup2

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test

/** A web link with a redirect token opens the results of the alert the server finds by the token's hash. */
class RedirectionLinkJobTest : AppTest() {

    @Test
    fun tokenLinkOpensTheResultsOfTheAlertFoundByItsHash() {
        signIn()
        consentAlreadyGiven()
        launch("https://www.jobboard.example/fr-fr/home/redirection?token=rt-play-alert-501")
        waitForText("1 offer")
        waitForText("Développeur Android H/F")
    }
}
