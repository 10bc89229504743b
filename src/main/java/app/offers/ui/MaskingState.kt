/*
 * Two states: no masking prompt, or confirming masking of one offer.
 */
package app.offers.ui

import app.offer.model.MaskedOffer

sealed interface MaskingState {
    data object None : MaskingState
    data class ConfirmMasking(val offer: MaskedOffer) : MaskingState
}
