package app.jobs.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.Navigator
import app.offer.model.EstimatedSalary
import app.search.vm.SearchResultViewModel
import app.vitae.LocalDimensions as LocalSpacing
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.vm.search.filters.SearchFilterType

/**
 * Holds the screen's shared state objects. Content reads them while composing, so any write to
 * them recomposes it.
 */
class SearchResultContent(
	private val navigator: Navigator,
	private val viewModel: SearchResultViewModel,
	private val searchState: MutableState<Search>,
	private val filterType: MutableState<SearchFilterType?>,
	private val filterState: MutableState<SearchFilterState>,
	private val resultCount: MutableState<Int>,
	private val hasFilters: MutableState<Boolean>,
	private val headerState: MutableState<EstimatedSalary>,
	private val showEmpty: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        Column {
            FilterTags(
                filterCount = searchState.value.countActiveFilters(),
                filterContractCount = searchState.value.contracts.size,
                hasSalaryFilter = searchState.value.minimumSalary != null,
                isSuperRecruiter = searchState.value.isSuperRecruiter,
                onTapEditSearch = remember {
                    {
                        // The type is written before OPEN. Both writes land before the next
                        // recomposition, so the filter opens already aimed at this type.
                        filterType.value = SearchFilterType.WHAT
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                onTapOnEditFilters = remember {
                    {
                        filterType.value = SearchFilterType.CONTRACTS
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                onTapOnEditSalary = remember {
                    {
                        filterType.value = SearchFilterType.SALARY
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                onTapMap = remember {
                    {
                        // A null type opens the filters with no single section targeted.
                        filterType.value = null
                        filterState.value = SearchFilterState.OPEN
                    }
                },
            )

            Spacer(Modifier.height(LocalSpacing.current.spacing3xl))

            // onEditSearchClick only opens, so filterType keeps whatever the last tap left in it.
            // onFetchMore is rebuilt when navigator or viewModel change, and its empty callback
            // ignores the fetch outcome.
            EstimatedSalaryView(
                resultCount = resultCount.value,
                hasFilters = hasFilters.value,
                onEditSearchClick = remember {
                    {
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                headerState = headerState.value,
                onFetchMore = remember(navigator, viewModel) {
                    { viewModel.fetchNextPage { } }
                }
            )
        }
    }
}
