package app.search.tunnel

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import app.testing.tapText
import app.testing.waitWithClock
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 10: the search form from the home, with job and place autocomplete and the contract step. */
@Config(qualifiers = "w360dp-h1000dp") // a phone tall enough for the sheet's buttons: a tap below the screen lands on the scrim
class SearchFormJobTest : AppTest() {
    @Test
    fun formCountsWhatTheServerFinds() {
        signIn()
        consentAlreadyGiven()
        launch()
        tapText("Explore the offers")
        tapText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        tapText("Développeur Android", exact = true)
        waitWithClock("See 3 offers on the map")
        tapText("City, postcode")
        compose.onNode(hasSetTextAction()).performTextInput("pari")
        tapText("Paris - 75", exact = true)
        waitWithClock("See 2 offers on the map")
        tapText("Distance")
        waitWithClock("CDI", exact = true)
        compose.onAllNodes(isToggleable()).onFirst().performClick() // CDI, the referential's first contract
        tapText("Validate")
        tapText("See 1 offer on the map")
        waitWithClock("Nexalis Tech - Paris - 75")
    }

    @Test
    fun resetClearsTheCriteria() {
        signIn()
        consentAlreadyGiven()
        launch()
        tapText("Explore the offers")
        tapText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("infirm")
        tapText("Infirmier", exact = true)
        waitWithClock("See 1 offer on the map")
        tapText("Reset")
        // Every online offer of the server counts again.
        waitWithClock("See 9 offers on the map")
    }
}
