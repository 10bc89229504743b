package home.ui

import app.repository.SearchReferentialStore
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.mp.KoinPlatform
import org.robolectric.annotation.Config
import stubserver.searchJob

/** Job 9: the signed-in home shows the recommendations the server computed from the candidate's search, and the recent searches. */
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

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the third offer card of the results
    fun recentSearchRunsAgainFromHome() {
        signIn()
        consentAlreadyGiven()
        // A search run earlier on this device, as the results screen saves it.
        runBlocking { KoinPlatform.getKoin().get<SearchReferentialStore>().saveSearch(Search().copy(what = "Développeur Android")) }
        launch()
        waitForText("Recent searches")
        clickText("Développeur Android", exact = true)
        waitForText("See 3 offers on the map")
        waitForText("Stage Développeur Android H/F")
    }
}
