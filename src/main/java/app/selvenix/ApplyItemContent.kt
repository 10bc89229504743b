/*
 * Emits one list item per offer, each drawn as an OfferCard that counts as selected when the
 * model's selectedPositions contains the offer's id. The per-item callbacks are wrapped in
 * remember, so they keep the same identity across recompositions until their inputs change.
 */
package app.selvenix

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import app.lazylist.LazyItemVisibilityEffect
import app.offer.model.SerpOffer
import app.selvenix.OfferToggleAction
import bounce.viewmodel.AbstractSelveNixViewModel

/**
 * Adds an offer card for each offer item.
 */
fun LazyListScope.ApplyItemContent(
    items: List<SerpOffer>,
    state: LazyListState,
    model: AbstractSelveNixViewModel,
    content: (Int, Int) -> Unit
) {
    itemsIndexed(items) { index, offer ->
        val key = offer.offerId
        val isSelected = model.selectedPositions.contains(offer.offerId)

        // This callback is rebuilt only when the model, offer or index changes, and it is passed
        // to LazyItemVisibilityEffect with the offer id and the list state.
        val onTap = remember(model, offer, index) { OfferTapAction(model, offer, index) }
        LazyItemVisibilityEffect(key, state, onTap)

        val onClick = remember(content, offer, index) {
            OfferClickAction(content, offer, index)
        }
        val onCheckedChange = remember(model, offer) {
            OfferToggleAction(1, offer, model)
        }

        OfferCard(
            offer = offer,
            isSelected = isSelected,
            onClick = onClick,
            onCheckedChange = onCheckedChange
        )
    }
}
