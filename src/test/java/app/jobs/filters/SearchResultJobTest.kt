package app.jobs.filters

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.repository.SearchReferentialStore
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test
import org.koin.mp.KoinPlatform
import org.robolectric.annotation.Config

/**
 * Job 11: the results of a search typed by the user; a filter narrows them and the count follows; the
 * server's salary estimate shows and the sort sheet sorts by date.
 */
class SearchResultJobTest : AppTest() {
    @Test
    fun filterNarrowsResults() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        clickText("Développeur Android", exact = true)
        clickText("See 3 offers on the map")
        waitForText("Nexalis Tech - Paris - 75")
        clickText("Filters")
        // Optima Intérim does not answer quickly: its offer leaves the results.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        clickText("See 2 offers on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Optima Intérim", substring = true).fetchSemanticsNodes().isEmpty() }
        waitForText("See 2 offers on the map")
        waitForText("Stage Développeur Android H/F")
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the search sheet's buttons
    fun resultsShowEstimatedSalaryAndSortByDate() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        clickText("Développeur Android", exact = true)
        clickText("City, postcode")
        compose.onNode(hasSetTextAction()).performTextInput("pari")
        clickText("Paris - 75", exact = true)
        clickText("See 2 offers on the map")
        // One job and one place: the server estimates the salary from the matching offers near Paris.
        waitForText("Estimated salary")
        waitForText("per year")
        clickText("Sort by")
        clickText("Date", exact = true)
        compose.waitUntil(10_000) { KoinPlatform.getKoin().get<SearchReferentialStore>().suggestionsFlow.value.isSortedByDate }
        waitForText("Nexalis Tech - Paris - 75")
    }
}
