/*
 * Renders one offer card in the recent list, marking it bookmarked when its id is in
 * operationnalOffers and applied when it is in filteredOffers, and routing taps to navigation and
 * to the bookmark toggle from ResponseOfferHandler.
 */
package app.responses.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.offer.model.SerpOffer
import viewmodel.profile.responses.ResponseDetailViewModel
import app.ui.offers.OfferCard

@Composable
internal fun OfferItemContent(
    offer: SerpOffer,
    index: Int,
    onNavigateToOffer: (Int, Int) -> Unit,
    viewModel: ResponseDetailViewModel,
    operationnalOffers: MutableState<List<Int>>,
    filteredOffers: MutableState<List<Int>>,
    density: Dp
) {
    val isOperational = operationnalOffers.value.contains(offer.offerId)
    val isInNotification = filteredOffers.value.contains(offer.offerId)

    // The card's tap position is dropped: navigation receives the list index first and the offer
    // id second.
    val onClick = remember(onNavigateToOffer, index) {
        { id: Int, _: Int -> onNavigateToOffer(index, id) }
    }

    // Rebuilt only when viewModel or offer changes.
    val onFavoriteToggle = remember(viewModel, offer) {
        ResponseOfferHandler(viewModel, offer)
    }

    OfferCard(
        offer = offer,
        isBookmarked = isOperational,
        index = index,
        onTapOpen = { tapped, position -> onClick(tapped.offerId, position) },
        onTapBookmark = onFavoriteToggle,
        isApplied = isInNotification,
        showBookmark = true
    )
}
