/*
 * Keeps an editable copy of the repository's current Search for a filter sheet. The sheet is
 * opened either for one filter type or, when the type is null, for all of them. Each reset or
 * update replaces that copy and launches a searchSerializable call whose value, or 0 by default,
 * fills resultsPerPage. applySearch hands the copy to searchAll. The repository's flows are read
 * only once, at construction.
 */
package app.search.filters

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.referential.ReferentialConstants
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.vm.search.filters.SearchFilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFiltersSheetViewModel(
    private val searchRepository: SearchReferentialStore,
    val filterType: SearchFilterType?,
) : ViewModel() {
    /**
     * Seeded once from the current value of resultsFlow; afterwards only updateSearch changes it.
     */
    val resultsPerPage = mutableIntStateOf(searchRepository.resultsFlow.value)

    fun getSearch() = search.value

    /**
     * A copy of the current value of suggestionsFlow, so edits in the sheet stay local until
     * applySearch.
     */
    private val search = mutableStateOf(searchRepository.suggestionsFlow.value.copy())

    val searchEnabled = searchRepository.searchState

    /**
     * True when the sheet was opened without a type, that is, when it shows every filter.
     */
    val isAllFilters = filterType == null

    /**
     * Also true when filterType is null, since null equals neither of the two values.
     */
    val isRegularFilter = filterType != SearchFilterType.SALARY && filterType != SearchFilterType.SUPER_RECRUITER

    /**
     * Suspends until searchAll returns and passes its result on; the sheet's own copy is left as
     * it is.
     */
    suspend fun applySearch() = searchRepository.searchAll(getSearch())

    // A null type resets every filter at once
    fun resetFilter(type: SearchFilterType?) {
        val item = when (type) {
            SearchFilterType.CONTRACTS -> getSearch().copy(contracts = listOf(), contractDuration = null)
            // With a location set, the radius goes back to exactLocationRadius rather than to
            // null.
            SearchFilterType.DISTANCE -> getSearch().copy(radius = if (getSearch().location != null) ReferentialConstants.exactLocationRadius else null)
            SearchFilterType.COMPANY_TYPE -> getSearch().copy(companyTypes = listOf())
            SearchFilterType.SECTORS -> getSearch().copy(sectors = listOf())
            SearchFilterType.SUPER_RECRUITER -> getSearch().copy(isSuperRecruiter = false)
            SearchFilterType.PUBLISH_DATE -> getSearch().copy(publishDate = ReferentialConstants.allDates)
            SearchFilterType.FUNCTIONS -> getSearch().copy(functions = listOf())
            SearchFilterType.RSE_LABEL -> getSearch().copy(rseLabels = listOf())
            SearchFilterType.TELEWORK -> getSearch().copy(teleworkTypes = listOf())
            SearchFilterType.SALARY -> getSearch().copy(minimumSalary = null)
            SearchFilterType.CONTRACT_DURATION -> getSearch().copy(contractDuration = null)
            // Nothing is cleared, but the unchanged search still goes through updateSearch and
            // triggers a new searchSerializable call.
            SearchFilterType.WHAT -> getSearch()
            // Combines every single-type reset above into one copy and leaves the location itself
            // untouched.
            null -> {
                this@SearchFiltersSheetViewModel.getSearch().copy(
                    radius = if (this@SearchFiltersSheetViewModel.getSearch().location != null) ReferentialConstants.exactLocationRadius else null,
                    contracts = listOf(),
                    teleworkTypes = listOf(),
                    functions = listOf(),
                    companyTypes = listOf(),
                    sectors = listOf(),
                    publishDate = ReferentialConstants.allDates,
                    minimumSalary = null,
                    isSuperRecruiter = false,
                    rseLabels = listOf(),
                    contractDuration = null
                )
            }
        }

        updateSearch(item)
    }

    fun updateSearch(searchRep: Search) {
        search.value = searchRep
        // Launched on Dispatchers.Main, so resultsPerPage is written on the main thread; each call
        // starts a separate coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            // getSearch is read when the coroutine runs, after search.value has already been set
            // above.
            resultsPerPage.intValue = searchRepository.searchSerializable(getSearch()).getOrDefault(0)
        }
    }
}
