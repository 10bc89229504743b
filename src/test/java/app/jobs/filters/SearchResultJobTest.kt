package app.jobs.filters

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.repository.SearchReferentialStore
import app.search.tunnel.SearchSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.mp.KoinPlatform
import org.robolectric.annotation.Config

/**
 * The results of a search typed by the user; a filter narrows them and the count follows; the
 * server's salary estimate shows and opens its sheet, and the sort sheet sorts by date; the salary and
 * contracts chips open their own sections of the filter sheet, the Filters chip's whole sheet resets
 * them, the whole sheet sets the other filters and resets them all.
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
        // The switch is the sheet's last (the salary switch is its sibling too).
        compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Only fast-responding recruiters"))).onLast().performScrollTo().performClick()
        apply("See 2 offers on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Développeur Android junior H/F").fetchSemanticsNodes().isEmpty() }
        waitForText("See 2 offers on the map")
        waitForText("Stage Développeur Android H/F")
        resetAllFilters()
        // The salary chip opens the salary alone: from about 20 000 € a year, the internship (1 200 € a month) leaves.
        clickText("Salary", exact = true)
        waitForText("Gross salary")
        compose.onNode(isToggleable() and hasAnySibling(hasText("Gross salary"))).performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(20_000f) }
        apply("See 2 offers on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Stage Développeur Android H/F").fetchSemanticsNodes().isEmpty() }
        // The contracts chip opens the contracts alone; CDI leaves the temp job.
        clickText("Contracts", exact = true)
        check("CDI")
        apply("See 1 offer on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Développeur Android junior H/F").fetchSemanticsNodes().isEmpty() }
        // The Filters chip (the tag row's, after the screen's button) opens the whole sheet: its reset clears
        // salary and contracts, and each other filter's count comes from the server.
        compose.onAllNodesWithText("Filters")[1].performClick()
        clickText("Reset")
        waitForText("See 3 offers on the map")
        check("Agence d'intérim")
        waitForText("See 1 offer on the map")
        check("Agence d'intérim")
        waitForText("See 3 offers on the map")
        check("6 mois et plus")
        waitForText("See 2 offers on the map")
        check("Télétravail partiel")
        waitForText("See 1 offer on the map")
        check("Depuis 3 jours")
        check("50 km")
        apply("See 0 offers on the map")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Développeur Android H/F").fetchSemanticsNodes().isEmpty() }
        val search = KoinPlatform.getKoin().get<SearchReferentialStore>().suggestionsFlow.value
        assertEquals(listOf("50 km", "Depuis 3 jours", "6 mois et plus"), listOf(search.radius?.label, search.publishDate?.label, search.contractDuration?.label))
        resetAllFilters()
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

    /** Resets every filter in the whole sheet and shows the three offers. */
    private fun resetAllFilters() {
        clickText("Filters")
        clickText("Reset")
        apply("See 3 offers on the map")
    }

    /** Applies the sheet's search with its button [count] and waits for the sheet to close. */
    private fun apply(count: String) {
        clickText(count)
        waitWithClock { compose.onAllNodesWithText("Reset").fetchSemanticsNodes().isEmpty() }
    }

    /** Checks or unchecks the sheet's item [label]. */
    private fun check(label: String) {
        val item = isToggleable() and hasParent(hasText(label))
        waitWithClock(10_000) { compose.onAllNodes(item).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(item).performScrollTo().performClick()
    }
}
