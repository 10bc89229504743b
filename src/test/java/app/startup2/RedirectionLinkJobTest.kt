package app.startup2

import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 2: a web link with a redirect token opens the results of the alert the server finds by the token's hash. */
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
}
