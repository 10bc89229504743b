package app.search.tunnel

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.consentGiven
import org.junit.Test

/** Job 10: the search form from the home, with job and place autocomplete and the contract step. */
class SearchFormJobTest : AppTest() {
    @Test
    fun formCountsWhatTheServerFinds() {
        signIn()
        consentGiven()
        launch()
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        clickText("Développeur Android")
        waitForText("See 3 offers on the map")
        clickText("City, postcode")
        compose.onNode(hasSetTextAction()).performTextInput("pari")
        clickText("Paris - 75")
        waitForText("See 2 offers on the map")
        clickText("Distance")
        clickText("CDI")
        clickText("Validate")
        clickText("See 1 offer on the map")
        waitForText("Nexalis Tech - Paris - 75")
    }
}
