package app.ui.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.offer.model.SerpOffer
import app.ui.components.FullWidthLoadIndicator
import app.vitae.LocalDimensions
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Displays the list of offers.
 *
 * When the end of the list is reached, `onLoadMore` is invoked to load the next results.
 *
 * @param listState           A way to control scrolling and related parameters for the list
 * @param offers              List of offers to display
 * @param bookmarksIds        List of offers ids which are bookmarked
 * @param responsesOfferIds   List of offers to which the user has applied
 * @param hasMore             Whether more results can be loaded
 * @param showFooter          Forwarded to each offer card
 * @param onLoadMore          Called when more results should be loaded
 * @param onTapOffer          Called when an offer needs to be opened
 * @param onTapBookmark       Called when the bookmark button of an offer is tapped
 * @param onOfferViewed       Called when an offer is displayed
 * @param headerView          Header for the list
 * @param emptyView           View shown when the list is empty
 */
@Composable
fun OffersListView(
    listState: LazyListState,
    offers: List<SerpOffer>,
    bookmarksIds: List<String>,
    responsesOfferIds: List<String>,
    hasMore: Boolean,
    showFooter: Boolean,
    onLoadMore: () -> Unit,
    onTapOffer: (SerpOffer, Int) -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    onOfferViewed: (SerpOffer, Int) -> Unit,
    headerView: @Composable () -> Unit,
    emptyView: @Composable () -> Unit
) {
    // Only an empty list with nothing more to load shows emptyView. An empty list with hasMore
    // still shows the header and loader, so the bottom check below can request results.
    if (offers.isEmpty() && !hasMore) {
        emptyView()
    } else {
        val dim = LocalDimensions.current
        val contentPadding = PaddingValues(top = dim.spacingL, bottom = dim.spacingHuge)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(dim.spacing2xl)
        ) {
            // The header takes list index 0, so the offer at offers index i sits at list index i +
            // 1.
            item {
                headerView()
            }
            // offerId is the item key, so each offerId must be unique in offers; Compose rejects
            // duplicate keys.
            itemsIndexed(
                items = offers,
                key = { _, item ->
                    item.offerId
                }
            ) {index, offer ->
                LaunchedEffect(listState, offer) {
                    // Runs each time the item enters composition, so an offer scrolled out and
                    // back in is reported again.
                    onOfferViewed(offer, index)
                }
                OfferCard(
                    offer = offer,
                    isBookmarked = offer.offerId.toString() in bookmarksIds,
                    index = index,
                    isApplied = offer.offerId.toString() in responsesOfferIds,
                    onTapOpen = onTapOffer,
                    onTapBookmark = onTapBookmark,
                    showBookmark = showFooter
                )
            }
            // With hasMore, the loader is the last item. For example, 20 offers give
            // totalItemsCount 22, and the loader at index 21 marks the bottom.
            if(hasMore) {
                item {
                    FullWidthLoadIndicator()
                }
            }
        }
        // True once the last item of the list is visible
        val isAtBottom = remember {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                // Empty visibleItemsInfo yields false.
                lastVisibleItem != null && lastVisibleItem.index == layoutInfo.totalItemsCount - 1
            }
        }
        // A single collector runs per listState, and snapshotFlow first emits the
        // current value. onLoadMore therefore fires once each time the bottom is reached,
        // including on first composition, and not again while the bottom stays visible.
        LaunchedEffect(listState) {
            snapshotFlow { isAtBottom.value }.distinctUntilChanged().collect {
                val atBottomNow = it
                if(atBottomNow) {
                    onLoadMore()
                }
            }
        }
    }
}
