package app.jobs.filters

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.repository.SearchReferentialStore
import app.search.tunnel.SearchSteps
import org.junit.Test
import org.koin.mp.KoinPlatform
import org.robolectric.annotation.Config

/**
 * Job 11: the results of a search typed by the user; a filter narrows them and the count follows; the
 * server's salary estimate shows and opens its sheet, and the sort sheet sorts by date.
 */
class SearchResultJobTest : SearchSteps() {
    @Test
    fun filterNarrowsResults() {
        searchJob("andro", "Développeur Android")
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
        searchJob("andro", "Développeur Android")
        searchPlace("pari", "Paris - 75")
        clickText("See 2 offers on the map")
        // One job and one place: the server estimates the salary from the matching offers near Paris.
        waitForText("Estimated salary")
        waitForText("per year")
        clickText("Sort by")
        clickText("Date", exact = true)
        compose.waitUntil(10_000) { KoinPlatform.getKoin().get<SearchReferentialStore>().suggestionsFlow.value.isSortedByDate }
        waitForText("Nexalis Tech - Paris - 75")
        // the estimate opens its sheet: the server's distribution with its period tabs
        clickText("per year")
        waitForText("Salary distribution")
        waitForText("Salaries for Développeur Android in Paris - 75")
        clickText("per hour", exact = true)
        waitForText("€/h")
    }
}
