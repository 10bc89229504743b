package app.jobs.filters

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.consentGiven
import org.junit.Test

/** Job 11: the results of a search typed by the user; a filter narrows them and the count follows. */
class SearchResultJobTest : AppTest() {
    @Test
    fun filterNarrowsResults() {
        signIn()
        consentGiven()
        launch()
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        clickText("Développeur Android")
        clickText("See 3 offers on the map")
        waitForText("Nexalis Tech - Paris - 75")
        clickText("Filters")
        // Optima Intérim does not answer quickly: its offer leaves the results.
        clickText("Only fast-responding recruiters")
        clickText("See 2 offers on the map")
        waitForText("See 2 offers on the map")
        waitForText("Nexalis Tech - Paris - 75")
    }
}
