/*
 * Shows offers in a horizontal lazy row and reports each one as viewed when its item is composed.
 * LastSeenOfferCard is the fixed-width card used in that row, and it ignores open taps while
 * loading.
 */
package app.offers.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.offer.model.SerpOffer
import app.ui.offers.OfferCard
import app.vitae.LocalDimensions

/** A row of offers scrolled sideways; [onOfferViewed] is told of each offer once it comes into view. */
@Composable
fun OffersCarousel(
    offers: List<SerpOffer>,
    itemContent: @Composable (SerpOffer, Int) -> Unit,
    onOfferViewed: (SerpOffer, Int) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = LocalDimensions.current.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
    ) {
        // Keying items by offerId keeps each item's effect tied to its offer when the list
        // changes. Lazy items leave the composition when scrolled away, so an offer scrolled out
        // and back may be reported again.
        itemsIndexed(offers, key = { _, offer -> offer.offerId }) { index, offer ->
            LaunchedEffect(offer.offerId) { onOfferViewed(offer, index) }
            // The caller decides what each item draws; the carousel only lays items out and
            // reports views.
            itemContent(offer, index)
        }
    }
}

/** An offer of the carousel: its card, of a fixed width. */
@Composable
fun LastSeenOfferCard(
    offer: SerpOffer,
    isBookmarked: Boolean,
    isLoading: Boolean,
    onTapOffer: () -> Unit,
    onTapBookmark: () -> Unit,
) {
    // The fixed 300dp width lets the next card peek into view past the row's edge.
    Box(modifier = Modifier.width(300.dp)) {
        // index is always 0 and isApplied always false, whatever the card's position. The open
        // callback ignores its arguments and drops taps while isLoading is true.
        OfferCard(
            offer = offer,
            isBookmarked = isBookmarked,
            index = 0,
            isApplied = false,
            onTapOpen = { _, _ -> if (!isLoading) onTapOffer() },
            onTapBookmark = { onTapBookmark() },
            showBookmark = true,
        )
    }
}
