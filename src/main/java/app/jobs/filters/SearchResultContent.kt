/*
 * Lays out the top of the search results: filter tags for the current search, a spacer, an
 * estimated salary view, and a bottom sheet with the salary estimate. Filter taps do not navigate.
 * They write a filter type and OPEN into two MutableStates owned by the caller, so whatever reads
 * those states reacts to the tap. The salary link launches a coroutine that asks the view model
 * about the current search, stores the answer, then opens the sheet. The sheet can be edited only
 * when that answer is false.
 */
package app.jobs.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.dialog.HWBottomSheet
import app.offer.model.EstimatedSalary
import app.rating.SearchEstimatedSalarySheet
import app.search.vm.SearchResultViewModel
import app.vitae.LocalDimensions as LocalSpacing
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.vm.search.filters.SearchFilterType
import kotlinx.coroutines.launch

/**
 * Holds references to caller-owned State objects rather than their values, so Content reads fresh
 * values on each recomposition.
 */
class SearchResultContent(
	private val navigator: NavHostController,
	private val viewModel: SearchResultViewModel,
	private val searchState: State<Search>,
	private val filterType: MutableState<SearchFilterType?>,
	private val filterState: MutableState<SearchFilterState>,
	private val resultCount: State<Int>,
	private val hasFilters: State<Boolean>,
	private val headerState: State<EstimatedSalary>,
	private val showEmpty: State<Boolean>
) {
    @Composable
    fun Content() {
        // The scope belongs to this composable, so a pending salary check is cancelled if Content
        // leaves the composition.
        val scope = rememberCoroutineScope()
        // Set to true only after the view-model check finishes, and set back to false by the
        // sheet's dismiss request.
        val isSalarySheetOpen = remember { mutableStateOf(false) }
        // Read when the sheet opens: a search whose salary prompt was answered shows no prompt.
        val isSalaryClicked = remember { mutableStateOf(false) }
        Column {
            // Every count is read from searchState.value, so a new Search value recomposes the
            // tags with updated numbers.
            FilterTags(
                filtersCount = searchState.value.countActiveFilters(),
                contractsCount = searchState.value.contracts.size,
                salarySelected = searchState.value.minimumSalary != null,
                superRecruiterSelected = searchState.value.isSuperRecruiter,
                onTapOnFiltersButton = remember {
                    {
                        filterType.value = SearchFilterType.WHAT
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                onTapOnContractsButton = remember {
                    {
                        filterType.value = SearchFilterType.CONTRACTS
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                onTapOnSalaryButton = remember {
                    {
                        filterType.value = SearchFilterType.SALARY
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                onTapOnSuperRecruiterButton = remember {
                    {
                        // Unlike the other three tags, this one clears filterType to null before
                        // opening the filter state.
                        filterType.value = null
                        filterState.value = SearchFilterState.OPEN
                    }
                },
            )

            Spacer(Modifier.height(LocalSpacing.current.spacing3xl))

            // onTap only opens, so filterType keeps whatever the last tap left in it.
            // onTapSeeEstimatedSalary is rebuilt when navigator or viewModel change; it opens the
            // estimated salary sheet.
            EstimatedSalaryView(
                amount = headerState.value.yearlySalary.percent50.toInt(),
                isRange = hasFilters.value,
                onTap = remember {
                    {
                        filterState.value = SearchFilterState.OPEN
                    }
                },
                estimatedSalary = headerState.value,
                onTapSeeEstimatedSalary = remember(navigator, viewModel) {
                    {
                        // The flag is written before the sheet opens, so the sheet's first
                        // composition already gets the right isEditable value.
                        scope.launch {
                            isSalaryClicked.value = viewModel.isSalaryClickedForCurrentSearch()
                            isSalarySheetOpen.value = true
                        }
                    }
                }
            )
        }
        // Placed outside the Column, so it is not part of the vertical layout. The close callback
        // supplied by HWBottomSheet is passed on to the sheet content as onClose.
        HWBottomSheet(
            visible = isSalarySheetOpen.value,
            onDismissRequest = { isSalarySheetOpen.value = false },
            content = { close -> SearchEstimatedSalarySheet(onClose = close, isEditable = !isSalaryClicked.value) },
        )
    }
}
