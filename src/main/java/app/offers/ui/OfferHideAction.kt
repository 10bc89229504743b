/*
 * Opens the hide confirmation for one offer by setting the shared masking state to ConfirmMasking
 * for that offer, then logs the click with the offer id.
 */
package app.offers.ui

import androidx.compose.runtime.MutableState
import app.offer.model.MaskedOffer
import app.offers.viewmodel.OfferListItem
import app.tracking2.logCtaClick

internal class OfferHideAction(
    private val offerItem: OfferListItem.OfferItem,
    private val uiState: MutableState<MaskingState?>,
) : () -> Unit {
    override fun invoke() {
        uiState.value = MaskingState.ConfirmMasking(MaskedOffer(offerItem.offer))
        logCtaClick(
            wording = "Icône masquage d'offre",
            offerId = offerItem.offer.offerId.toString()
        )
    }
}
