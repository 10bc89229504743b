package app.search.tunnel

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.consentAlreadyGiven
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
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        clickText("Développeur Android", exact = true)
        waitForText("See 3 offers on the map")
        clickText("City, postcode")
        compose.onNode(hasSetTextAction()).performTextInput("pari")
        clickText("Paris - 75", exact = true)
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
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("infirm")
        clickText("Infirmier", exact = true)
        waitForText("See 1 offer on the map")
        clickText("Reset")
        // Every online offer of the server counts again.
        waitForText("See 9 offers on the map")
    }
}
