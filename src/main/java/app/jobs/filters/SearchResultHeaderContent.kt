/*
 * Connects SearchResultHeader to the screen's shared filter states. Both buttons set filterState
 * to OPEN, but only the filters button also selects CONTRACTS, so editing the search keeps
 * whatever filter type was already set. The count comes from the view model's totalOffersCount
 * state.
 */
package app.jobs.filters

import app.search.vm.SearchResultViewModel
import com.beldevan.android.vm.search.filters.SearchFilterType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SearchResultHeaderContent(
    private val viewModel: SearchResultViewModel,
    private val filterState: MutableState<SearchFilterState>,
    private val filterType: MutableState<SearchFilterType?>,
) {
    @Composable
    fun Content() {
        SearchResultHeader(
            resultCount = viewModel.totalOffersCount().value,
            onTapEditSearch = remember { { filterState.value = SearchFilterState.OPEN } },
            onTapOnEditFilters = remember {
                {
                    filterType.value = SearchFilterType.CONTRACTS
                    filterState.value = SearchFilterState.OPEN
                }
            },
        )
    }
}
