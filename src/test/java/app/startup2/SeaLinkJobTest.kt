package app.startup2

import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 12: an ad landing (SEA) link opens the search results the server computed from the link. */
class SeaLinkJobTest : AppTest() {

    /** A signed-in user who has already answered the consent sheet, so home routes the link at once. */
    private fun returningUser() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
    }

    @Test
    fun seaLinkShowsTheOffersOfItsSearch() {
        returningUser()
        launch("https://www.jobboard.example/fr-fr/sea/emploi/developpeur-android.html?k=Android&l=75056")
        waitForText("See 2 offers on the map")
        waitForText("Stage Développeur Android H/F")
    }
}
