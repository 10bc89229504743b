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
import app.testing.tapText
import app.testing.waitWithClock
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

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the search sheet's buttons
    fun resultsShowEstimatedSalaryAndSortByDate() {
        signIn()
        consentAlreadyGiven()
        launch()
        tapText("Explore the offers")
        tapText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput("andro")
        tapText("Développeur Android", exact = true)
        tapText("City, postcode")
        compose.onNode(hasSetTextAction()).performTextInput("pari")
        tapText("Paris - 75", exact = true)
        tapText("See 2 offers on the map")
        // One job and one place: the server estimates the salary from the matching offers near Paris.
        waitWithClock("Estimated salary")
        waitWithClock("per year")
        tapText("Sort by")
        tapText("Date", exact = true)
        compose.waitUntil(10_000) { KoinPlatform.getKoin().get<SearchReferentialStore>().suggestionsFlow.value.isSortedByDate }
        waitWithClock("Nexalis Tech - Paris - 75")
    }
}
