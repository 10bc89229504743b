package search.filters.checkablelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.actions.DeferredAction
import app.search.filters.FunctionRefSource
import app.search.filters.SearchFiltersSheetViewModel
import app.search.filters2.SearchCriteriaUpdater
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Function filter sheet: a checkable list from the function referential, pre-checked with the
 * current search's categories.
 */
@Composable
fun FunctionFilterView(
    snackbarHostState: SnackbarHostState,
    searchFiltersViewModel: SearchFiltersSheetViewModel,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit
) {

    val criteria  = searchFiltersViewModel.getSearch()

    val viewModel: FunctionRefSource = koinViewModel()

    val sheetTitle = stringResource(R.string.function)
    // Reading intValue during composition subscribes this view, so a change to results per page
    // recomposes it.
    val perPage = searchFiltersViewModel.resultsPerPage.intValue
    val selectedItems = criteria.categories

    // Both callbacks are remembered with searchFiltersViewModel as key, so they keep the same
    // instance across recompositions and are rebuilt only when that view model changes.
    CheckableListFilterView(
        viewModel = viewModel,
        items = selectedItems,
        sheetTitle = sheetTitle,
        perPage = perPage,
        updateSearch = remember(searchFiltersViewModel) { SearchCriteriaUpdater(searchFiltersViewModel, 1) },
        applySearch = { searchFiltersViewModel.applySearch() },
        snackbarHostState = snackbarHostState,
        dispatchUIAction = remember(searchFiltersViewModel) { DeferredAction(7, searchFiltersViewModel) },
        onTapBack = onTapBack,
        onTapClose = onTapClose
    )
}
