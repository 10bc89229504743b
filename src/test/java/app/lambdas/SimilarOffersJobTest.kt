package app.lambdas

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test

/** A similar-offers push link opens the offers the server finds like the given one. */
class SimilarOffersJobTest : AppTest() {
    @Test
    fun pushLinkShowsSimilarOffers() {
        signIn()
        consentAlreadyGiven()
        launch("hellowork://offers/similar/1001")
        waitForText("Other offers from Nexalis Tech")
        waitForText("Stage Développeur Android H/F")
    }
}
