package home.ui

import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.repository.SearchReferentialStore
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.datastore.DataStorageImpl
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.mp.KoinPlatform
import stubserver.clearSituation
import org.robolectric.annotation.Config
import stubserver.searchJob

/** The signed-in home shows the recommendations the server computed from the candidate's search, the recent searches, and its prompt board. */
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
        // the seed's profile is complete: the board congratulates in place of the completion card
        waitForText("Well done, your profile is complete!")
        // the bottom bar marks its home tab as the selected one
        compose.onNode(isSelectable() and hasText("Jobs", substring = false)).assertIsSelected()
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

    @Test
    fun promptBoardShowsTheProfilesCardsThatOpenTheirScreens() {
        server.clearSituation(SEED_EMAIL) // three parts of four complete
        signIn()
        consentAlreadyGiven()
        firstOpenedDaysAgo(3) // the CV card waits two days after the first start
        try {
            launch()
            waitForText("Camille,")
            waitForText("75%")
            clickText("Complete your profile", exact = true)
            waitForText("My situation")
            clickText("Jobs")
            // the seed's CV is hidden from recruiters
            clickText("Let recruiters find your CV")
            waitForText("Make your resume visible to recruiters.")
            Espresso.pressBack()
            // two companies viewed the CV, which the user has not looked at yet
            waitForText("2", exact = true)
            clickText("Recruiters viewed your CV")
            waitForText("Resume views")
            waitForText("Clinique du Parc")
        } finally {
            firstOpenedDaysAgo(0) // the app's DataStore outlives a test in this JVM
        }
    }

    /** Dates the app's first start [days] back, in the app's own DataStore (one instance a process, so reached through its delegate). */
    @Suppress("UNCHECKED_CAST")
    private fun firstOpenedDaysAgo(days: Long) = runBlocking {
        val delegate = DataStorageImpl::class.java.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        val store = (delegate as ReadOnlyProperty<Context, DataStore<Preferences>>).getValue(ApplicationProvider.getApplicationContext(), ::server)
        store.edit { it[stringPreferencesKey("FIRST_OPEN")] = LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ISO_DATE_TIME) }
    }
}
