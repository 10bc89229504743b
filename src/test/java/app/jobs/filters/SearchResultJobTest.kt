package app.jobs.filters

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import app.testing.tapText
import app.testing.waitWithClock
import org.junit.Test

/** Job 11: the results of a search typed by the user; a filter narrows them and the count follows. */
class SearchResultJobTest : AppTest() {
    @Test
    fun filterNarrowsResults() {
        signIn()
        consentAlreadyGiven()
        launch()
        tapText("Explore the offers")
        tapText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        tapText("Développeur Android", exact = true)
        tapText("See 3 offers on the map")
        waitWithClock("Nexalis Tech - Paris - 75")
        tapText("Filters")
        // Optima Intérim does not answer quickly: its offer leaves the results.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        tapText("See 2 offers on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Optima Intérim", substring = true).fetchSemanticsNodes().isEmpty() }
        waitWithClock("See 2 offers on the map")
        waitWithClock("Stage Développeur Android H/F")
    }
}
