package home.ui

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test
import stubserver.searchJob

/** Job 9: the signed-in home shows the recommendations the server computed from the candidate's search. */
class HomeJobTest : AppTest() {
    @Test
    fun homeShowsServerRecommendations() {
        signIn()
        consentAlreadyGiven()
        launch()
        // Camille looks for Android developer jobs around Paris: two online offers match, the newest first.
        waitForText("2 new offers today")
        waitForText("Développeur Android H/F")
        waitForText("Nexalis Tech - Paris - 75")
    }

    @Test
    fun withoutRecommendationProfileCardLeadsToProfile() {
        server.searchJob("http://www.rj.com/RJ/Metier/3101") // nurses: none around Paris
        signIn()
        consentAlreadyGiven()
        launch()
        waitForText("Complete your profile to get better offers.")
        clickText("Edit my profile")
        waitForText("My situation")
    }
}
