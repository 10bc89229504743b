/*
 * Shows the search's sector criterion as a checkable list sheet, fed by a Koin-provided
 * ContentViewModelFactory and the sectors already chosen. Toggles rewrite only the sectors field
 * through updateSearch, and apply and reset go to the same sheet view model.
 */
package search.filters.checkablelist

import androidx.compose.runtime.Composable
import com.beldevan.android.vm.search.filters.SearchFilterType
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.search.filters.ContentViewModelFactory
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun SectorFilterView(
    snackbarHostState: SnackbarHostState,
    searchFiltersViewModel: SearchFiltersSheetViewModel,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit
) {


    // Only seeds the selection. The callback re-reads the search so that consecutive toggles build
    // on each other.
    val criteria  = searchFiltersViewModel.getSearch()

    val viewModel: ContentViewModelFactory = koinViewModel()

    val sheetTitle = stringResource(R.string.sector)
    val perPage = searchFiltersViewModel.resultsPerPage.intValue
    val selectedItems = criteria.sectors

    // isSelected true drops the items from sectors and false appends them. With sectors [S1, S2],
    // a true toggle of [S1] leaves [S2]. Reset is limited to the SECTORS filter type.
    CheckableListFilterView(
        viewModel = viewModel,
        selectedItems = selectedItems,
        title = sheetTitle,
        count = perPage,
        onSelectionUpdate = { items, isSelected ->
            val current = searchFiltersViewModel.getSearch().sectors
            searchFiltersViewModel.updateSearch(searchFiltersViewModel.getSearch().copy(sectors = if (isSelected) current - items.toSet() else current + items))
        },
        onApplySearch = { searchFiltersViewModel.applySearch() },
        snackbarHostState = snackbarHostState,
        onResetClicked = { searchFiltersViewModel.resetFilter(SearchFilterType.SECTORS) },
        onTapBack = onTapBack,
        onTapClose = onTapClose
    )
}
