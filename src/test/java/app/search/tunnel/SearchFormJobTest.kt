package app.search.tunnel

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.repository.SearchReferentialStore
import app.testing.consentAlreadyGiven
import app.testing.recordingTracker
import app.tracking2.Tracking
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.mp.KoinPlatform
import org.robolectric.annotation.Config

/** The search form from the home, with job and place autocomplete and the contract step. */
@Config(qualifiers = "w360dp-h1000dp") // a phone tall enough for the sheet's buttons: a tap below the screen lands on the scrim
class SearchFormJobTest : SearchSteps() {
    @Test
    fun formCountsWhatTheServerFinds() {
        searchJob("andro", "Développeur Android")
        waitForText("See 3 offers on the map")
        searchPlace("pari", "Paris - 75")
        waitForText("See 2 offers on the map")
        clickText("Distance")
        waitForText("CDI", exact = true)
        compose.onAllNodes(isToggleable()).onFirst().performClick() // CDI, the referential's first contract
        clickText("Validate")
        clickText("See 1 offer on the map")
        waitForText("Développeur Android H/F", exact = true)
    }

    @Test
    fun resetClearsTheCriteria() {
        searchJob("infirm", "Infirmier")
        waitForText("See 1 offer on the map")
        clickText("Reset")
        // Every online offer of the server counts again.
        waitForText("See 9 offers on the map")
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the third offer card of the results
    fun recentSearchTappedInTheFormRunsAgainAndIsTracked() {
        signIn()
        consentAlreadyGiven()
        // A search run earlier on this device, as the results screen saves it.
        runBlocking { KoinPlatform.getKoin().get<SearchReferentialStore>().saveSearch(Search().copy(what = "Développeur Android")) }
        launch()
        val events = mutableListOf<String>()
        val recorder = recordingTracker { name, args ->
            if (name == "logEvent2") events += "${args!![0]} ${(args[1] as Map<*, *>).values.joinToString()}"
        }
        Tracking.trackers += recorder
        try {
            clickText("Explore the offers")
            waitForText("Job title, keyword")
            compose.onAllNodesWithText("Développeur Android").onLast().performClick() // the form's recent search; the home's is still composed below it
            waitForText("Stage Développeur Android H/F")
            assertTrue(events.toString(), "search_click recent-search" in events)
        } finally {
            Tracking.trackers -= recorder
        }
    }
}
