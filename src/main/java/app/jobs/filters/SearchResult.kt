package app.jobs.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.search.filters2.SearchFiltersView
import app.search.vm.SearchResultViewModel
import app.ui.offers.OffersListView
import app.vitae.LocalDimensions
import home.ui.Transitions
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.search.filters.SearchFilterType
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import topbar.TopBarView

/**
 * Results of the current search: the count, a filters button that opens the filter sheet, a sort
 * button that opens the sort sheet, the filter tags and the estimated salary, and the offers,
 * loading the next page when the last one shows. With no result, SearchResultHeader offers to edit
 * the search or the filters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchResult(navController: NavHostController, snackbarHostState: HwSnackbarHostState) {
    val viewModel: SearchResultViewModel = koinViewModel()
    val offers = viewModel.offers().collectAsState()
    val maskedIds = viewModel.maskedIds.collectAsState(emptyList())
    val shown = offers.value.filter { it.offerId !in maskedIds.value }
    val count = viewModel.totalOffersCount().collectAsState()
    val loading = viewModel.isLoading().collectAsState()
    val filterState = remember { mutableStateOf(SearchFilterState.CLOSED) }
    val filterType = remember { mutableStateOf<SearchFilterType?>(null) }
    val onTapOffer = remember(navController) { SearchResultCallback(navController) }
    val search = viewModel.searchFlow.collectAsState()
    val estimatedSalary = viewModel.searchStateFlow.collectAsState()
    val hasFilters = remember { derivedStateOf { search.value.countActiveFilters() > 0 } }
    val showEmpty = remember { derivedStateOf { offers.value.isEmpty() } }
    val showSort = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val bookmarkedIds = viewModel.bookmarkedIds.collectAsState()
    val respondedIds = viewModel.respondedIds.collectAsState()

    // A first page is loaded when the screen opens on a search that has none yet.
    LaunchedEffect(Unit) {
        if (offers.value.isEmpty()) viewModel.searchRepository.refreshSearchResult()
    }

    Column(Modifier.fillMaxSize()) {
        TopBarView(
            title = pluralStringResource(R.plurals.mapButton, count.value, count.value),
            navigationIcon = {
                HWIconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        Row(Modifier.padding(horizontal = LocalDimensions.current.horizontalPadding)) {
            HWButton(
                text = stringResource(R.string.common_filters),
                onClick = {
                    filterType.value = null
                    filterState.value = SearchFilterState.OPEN
                },
                style = HWButtonStyle.M_OUTLINE
            )
            HWButton(text = stringResource(R.string.filters_hero_title), onClick = { showSort.value = true }, style = HWButtonStyle.M_OUTLINE)
        }
        SearchResultContent(navController, viewModel, search, filterType, filterState, count, hasFilters, estimatedSalary, showEmpty).Content()
        // While the first page loads, the list shows its loader; with no offer left to show, the
        // header offers to edit the search or the filters.
        OffersListView(
            listState = listState,
            offers = shown,
            bookmarksIds = bookmarkedIds.value.map { it.toString() },
            responsesOfferIds = respondedIds.value.map { it.toString() },
            hasMore = loading.value || (shown.isNotEmpty() && viewModel.hasMoreOffers),
            showFooter = true,
            onLoadMore = { viewModel.loadMore(null) },
            onTapOffer = onTapOffer,
            onTapBookmark = { offer -> viewModel.toggleBookmark(offer) },
            onOfferViewed = { offer, position -> viewModel.trackOfferImpression(offer, position) },
            headerView = {},
            emptyView = { SearchResultHeaderContent(viewModel, filterState, filterType).Content() }
        )
    }

    if (filterState.value == SearchFilterState.OPEN) {
        val close = { filterState.value = SearchFilterState.CLOSED }
        ModalBottomSheet(onDismissRequest = close) {
            // Each opening gets view models of its own (the sheet's type and working search), as a
            // destination of its own would; they are cleared when the sheet closes.
            val sheetOwner = remember {
                object : ViewModelStoreOwner {
                    override val viewModelStore = ViewModelStore()
                }
            }
            DisposableEffect(sheetOwner) { onDispose { sheetOwner.viewModelStore.clear() } }
            CompositionLocalProvider(LocalViewModelStoreOwner provides sheetOwner) {
                SearchFiltersView(filterType.value, snackbarHostState, close)
            }
        }
    }
    if (showSort.value) {
        ModalBottomSheet(onDismissRequest = { showSort.value = false }) {
            Transitions.bottomSheetTransition(this) { showSort.value = false }
        }
    }
}
