package app.company.augmented

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.company.media2.Company
import app.company.media2.CompanyMediaVideo
import app.offer.model.SerpOffer
import app.vm.company.CompanyDetailViewModel.OffersState

/**
 * The augmented company page's two pages (presentation, offers) in a horizontal pager; both pages
 * share [listState]. The list starts [contentPaddingProvider] dp below the top, and its scroll
 * (dp, 0 at the top) is reported to [onListPaddingPositioned]. On the offers page, reaching the
 * end of the list asks for more offers.
 */
@Composable
fun CompanyOffersContent(
    pagerState: PagerState,
    listState: LazyListState,
    company: Company,
    list: ArrayList<CompanyMediaVideo>?,
    offersState: OffersState,
    bookmarksIds: List<String>,
    responsesOfferIds: List<String>,
    enabled: Boolean,
    contentPaddingProvider: () -> Int,
    onListPaddingPositioned: (Int) -> Unit,
    onTapOffer: (SerpOffer, Int) -> Unit,
    onTapNetwork: (String) -> Unit,
    onTapImage: (Int) -> Unit,
    onTapSeePerks: () -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    onLoadMoreOffers: () -> Unit,
    onTapOffersFilter: () -> Unit,
    onTapOnVideo: (String) -> Unit,
    onOfferViewed: (SerpOffer, Int) -> Unit,
) {
    val density = LocalDensity.current.density
    // Scrolled distance in dp; any item past the first counts as scrolled past the header.
    LaunchedEffect(listState, density) {
        snapshotFlow {
            if (listState.firstVisibleItemIndex > 0) Int.MAX_VALUE
            else (listState.firstVisibleItemScrollOffset / density).toInt()
        }.collect { onListPaddingPositioned(it) }
    }
    val listModifier = Modifier.padding(top = contentPaddingProvider().dp)
    HorizontalPager(state = pagerState) { page ->
        CompanyOffersPagerContent(
            page, listState, pagerState, company, list, offersState, onTapOffer, onTapNetwork, onTapImage,
            onTapSeePerks, onTapSeeHiringProcesses, onTapOnVideo, listModifier, onTapOffersFilter,
            onOfferViewed, bookmarksIds, responsesOfferIds, onTapBookmark, enabled
        )
    }
    // On the offers page, asks for more offers when the last two items come into view.
    if (pagerState.currentPage == 1) {
        val loadMoreState = remember(listState) {
            derivedStateOf {
                val info = listState.layoutInfo
                val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
                info.totalItemsCount > 0 && last >= info.totalItemsCount - 2
            }
        }
        LaunchedEffect(loadMoreState.value) {
            if (loadMoreState.value) onLoadMoreOffers()
        }
    }
}
