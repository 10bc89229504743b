/*
 * Shows the search's RSE label criterion as a checkable list sheet, fed by a Koin-provided list
 * source and the labels already chosen. Toggles rewrite only the rseLabels field through
 * updateSearch, and apply and reset go to the same sheet view model.
 */
package search.filters.checkablelist

import androidx.compose.runtime.Composable
import com.beldevan.android.vm.search.filters.SearchFilterType
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.search.filters.RSELabelFilterViewModel as RseLabelRefSource
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun RSELabelsFilterView(
    snackbarHostState: SnackbarHostState,
    searchFiltersViewModel: SearchFiltersSheetViewModel,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit
) {

    // Used only for the starting selection. Later toggles call getSearch again, so earlier edits
    // made in this sheet are not lost.
    val criteria  = searchFiltersViewModel.getSearch()

    val viewModel: RseLabelRefSource = koinViewModel()

    val sheetTitle = stringResource(R.string.rse_criteria)
    val perPage = searchFiltersViewModel.resultsPerPage.intValue
    val selectedItems = criteria.rseLabels

    // isSelected true removes the items and false appends them. With rseLabels [X], a false toggle
    // of [Y] gives [X, Y] and a true toggle of [X] then leaves [Y]. Reset clears only the
    // RSE_LABEL filter type.
    CheckableListFilterView(
        viewModel = viewModel,
        selectedItems = selectedItems,
        title = sheetTitle,
        count = perPage,
        onSelectionUpdate = { items, isSelected ->
            val current = searchFiltersViewModel.getSearch().rseLabels
            searchFiltersViewModel.updateSearch(searchFiltersViewModel.getSearch().copy(rseLabels = if (isSelected) current - items.toSet() else current + items))
        },
        onApplySearch = { searchFiltersViewModel.applySearch() },
        snackbarHostState = snackbarHostState,
        onResetClicked = { searchFiltersViewModel.resetFilter(SearchFilterType.RSE_LABEL) },
        onTapBack = onTapBack,
        onTapClose = onTapClose
    )
}
