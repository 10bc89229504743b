package app.startup2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Job 2: a web link with a redirect token, a push link, and a token the server doesn't know. */
class RedirectionLinkJobTest : AppTest() {

    /** A signed-in user who has already answered the consent sheet, so home routes the link at once. */
    private fun returningUser() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
    }

    @Test
    fun tokenLinkOpensTheResultsOfTheAlertFoundByItsHash() {
        returningUser()
        launch("https://www.jobboard.example/fr-fr/home/redirection?token=rt-play-alert-501")
        waitForText("1 offer")
        waitForText("Développeur Android H/F")
    }

    @Test
    fun pushLinkOpensBookmarks() {
        returningUser()
        launch("hellowork://offers/bookmarks")
        waitForText("Saved offers")
        waitForText("Développeur Web Full Stack H/F")
    }

    @Test
    fun offerLinkOpensTheOffer() {
        returningUser()
        launch("https://www.jobboard.example/fr-fr/emplois/1005.html?jj_token=jj-77&hcid=hc-12")
        waitForText("Vendeur conseil en ameublement H/F")
    }

    @Test
    fun unknownTokenOpensTheLinkInTheBrowserAndTheAppGoesHome() {
        returningUser()
        val link = "https://www.jobboard.example/fr-fr/home/redirection?token=expired-token"
        launch(link)
        waitForText("Explore the offers")
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(link, shadowOf(app).nextStartedActivity?.dataString)
    }
}
