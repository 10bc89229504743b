package app.startup2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 2: a redirect token the server doesn't know opens the link in the browser and the app goes home. */
class UnknownTokenLinkJobTest : AppTest() {

    /** A signed-in user who has already answered the consent sheet, so home routes the link at once. */
    private fun returningUser() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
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
