/*
 * Holds the bookmark state and callbacks for an offer list, so each list item is drawn by calling
 * the instance, which renders one OfferCard for the given offer.
 */
package app.offers.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.offer.model.SerpOffer
import app.offers.ui.OfferCard

class OfferListItemContent(
    val savedIds: MutableState<List<String>>,
    val onVote: (SerpOffer, Int) -> Unit,
    val onTapOffer: (SerpOffer) -> Unit,
    val showBookmark: Boolean,
) {
    @Composable
    operator fun invoke(
        offer: SerpOffer,
        index: Int,
        density: Dp,
    ) {
        // Bookmark state is read from savedIds at call time; onTapOffer is passed as the card's
        // bookmark handler, and a density of zero or less becomes null.
        val isBookmarked = savedIds.value.contains(offer.offerId)
        OfferCard(
            offer = offer,
            isSkeleton = false,
            index = index,
            isSelected = false,
            isBookmarked = isBookmarked,
            isOffline = false,
            showBookmark = showBookmark,
            onTapService = onVote,
            onTapBookmark = onTapOffer,
            density = if (density.value > 0) density else null,
        )
    }
}
