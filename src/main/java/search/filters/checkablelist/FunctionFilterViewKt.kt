/*
 * Shows the search's function criterion as a checkable list sheet, fed by a Koin-provided list
 * source and the functions already chosen. Toggles rewrite only the functions field through
 * updateSearch, and apply and reset go to the same sheet view model.
 */
package search.filters.checkablelist

import androidx.compose.runtime.Composable
import com.beldevan.android.vm.search.filters.SearchFilterType
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.search.filters.FunctionFilterViewModel as FunctionRefSource
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun FunctionFilterView(
    snackbarHostState: SnackbarHostState,
    searchFiltersViewModel: SearchFiltersSheetViewModel,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit
) {

    // This read only supplies the starting selection. The toggle callback reads the search again
    // so it edits the newest state, not this snapshot.
    val criteria  = searchFiltersViewModel.getSearch()

    val viewModel: FunctionRefSource = koinViewModel()

    val sheetTitle = stringResource(R.string.function)
    val perPage = searchFiltersViewModel.resultsPerPage.intValue
    val selectedItems = criteria.functions

    // When isSelected is true the given items are removed, otherwise they are appended. With
    // functions [A, B], a true toggle of [B] leaves [A] and a false toggle of [C] gives [A, B, C].
    CheckableListFilterView(
        viewModel = viewModel,
        selectedItems = selectedItems,
        title = sheetTitle,
        count = perPage,
        onSelectionUpdate = { items, isSelected ->
            val current = searchFiltersViewModel.getSearch().functions
            searchFiltersViewModel.updateSearch(searchFiltersViewModel.getSearch().copy(functions = if (isSelected) current - items.toSet() else current + items))
        },
        onApplySearch = { searchFiltersViewModel.applySearch() },
        snackbarHostState = snackbarHostState,
        onResetClicked = { searchFiltersViewModel.resetFilter(SearchFilterType.FUNCTIONS) },
        onTapBack = onTapBack,
        onTapClose = onTapClose
    )
}
