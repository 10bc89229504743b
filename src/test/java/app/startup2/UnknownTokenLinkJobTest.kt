package app.startup2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A redirect token the server doesn't know opens the link in the browser and the app goes home. */
class UnknownTokenLinkJobTest : AppTest() {

    @Test
    fun unknownTokenOpensTheLinkInTheBrowserAndTheAppGoesHome() {
        signIn()
        consentAlreadyGiven()
        val link = "https://www.jobboard.example/fr-fr/home/redirection?token=expired-token"
        launch(link)
        waitForText("Explore the offers")
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(link, shadowOf(app).nextStartedActivity?.dataString)
    }
}
