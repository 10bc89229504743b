package app.jobs.filters

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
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
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the filter sheet's buttons and the offer cards
    fun filterNarrowsResults() {
        searchJob("andro", "Développeur Android")
        clickText("See 3 offers on the map")
        waitForText("Développeur Android junior H/F")
        clickText("Filters")
        waitForText("Only fast-responding recruiters")
        // Optima Intérim does not answer quickly: its offer (Développeur Android junior) leaves the results.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Only fast-responding recruiters"))).performClick()
        clickText("See 2 offers on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Développeur Android junior H/F").fetchSemanticsNodes().isEmpty() }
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
        waitForText("Développeur Android H/F", exact = true)
        // the estimate opens its sheet: the server's distribution with its period tabs
        clickText("per year")
        waitForText("Salary distribution")
        waitForText("Salaries for Développeur Android in Paris - 75")
        clickText("per hour", exact = true)
        waitForText("€/h")
    }
}
