package app.search.tunnel

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 10: the search form from the home, with job and place autocomplete and the contract step. */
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
        waitForText("Nexalis Tech - Paris - 75")
    }

    @Test
    fun resetClearsTheCriteria() {
        searchJob("infirm", "Infirmier")
        waitForText("See 1 offer on the map")
        clickText("Reset")
        // Every online offer of the server counts again.
        waitForText("See 9 offers on the map")
    }
}
