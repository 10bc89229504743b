package search.filters.checkablelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.offers.viewmodel.DispatchLambda
import app.search.filters.RseLabelRefSource
import app.search.filters.SearchFiltersSheetViewModel
import app.search.filters2.ReferentialItemsToggle
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * RSE labels filter sheet: a checkable list pre-checked with the current search's rseLabels.
 */
@Composable
fun RSELabelsFilterView(
    snackbarHostState: SnackbarHostState,
    searchFiltersViewModel: SearchFiltersSheetViewModel,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit
) {

    val criteria  = searchFiltersViewModel.getSearch()

    // Koin resolves this view model in the current ViewModelStoreOwner, so the list source is not
    // recreated on recomposition.
    val viewModel: RseLabelRefSource = koinViewModel()

    val sheetTitle = stringResource(R.string.rse_criteria)
    val perPage = searchFiltersViewModel.resultsPerPage.intValue
    val selectedItems = criteria.rseLabels

    // The updater and dispatcher are remembered with searchFiltersViewModel as key, so the list
    // receives stable instances until that view model is replaced.
    CheckableListFilterView(
        viewModel = viewModel,
        items = selectedItems,
        sheetTitle = sheetTitle,
        perPage = perPage,
        updateSearch = remember(searchFiltersViewModel) { ReferentialItemsToggle(searchFiltersViewModel, 1) },
        applySearch = { searchFiltersViewModel.applySearch() },
        snackbarHostState = snackbarHostState,
        dispatchUIAction = remember(searchFiltersViewModel) { DispatchLambda(6, searchFiltersViewModel) },
        onTapBack = onTapBack,
        onTapClose = onTapClose
    )
}
