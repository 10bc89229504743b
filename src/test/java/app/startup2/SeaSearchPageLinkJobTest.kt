package app.startup2

import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 12: the SEA search page link searches the contract named by its "c" query value. */
class SeaSearchPageLinkJobTest : AppTest() {

    /** A signed-in user who has already answered the consent sheet, so home routes the link at once. */
    private fun returningUser() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
    }

    @Test
    fun searchPageLinkSearchesTheContractOfItsQuery() {
        returningUser()
        launch("https://www.jobboard.example/fr-fr/sea/emploi/recherche.html?c=CDD")
        waitForText("2 offers")
        waitForText("Aide-soignant de nuit H/F")
    }
}
