/*
 * Result of masking an offer: one error for each direction, or success with the masked offer.
 */
package app.offers.viewmodel

import app.offer.model.MaskedOffer

sealed interface MaskingResult {
    data object ErrorUnmasking : MaskingResult
    data object ErrorMasking : MaskingResult
    data class MaskingSuccess(val offer: MaskedOffer) : MaskingResult
}
