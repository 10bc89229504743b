package app.startup2

import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 12: an ad landing (SEA) link opens the search results the server computed from the link. */
class SeaLinkJobTest : AppTest() {

    @Test
    fun seaLinkShowsTheOffersOfItsSearch() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
        launch("https://www.jobboard.example/fr-fr/sea/emploi/developpeur-android.html?k=Android&l=75056")
        waitForText(" in total")
        waitForText("Stage Développeur Android H/F")
    }
}
