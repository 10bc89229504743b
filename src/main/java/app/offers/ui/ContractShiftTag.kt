/*
 * Draws the offer's contract shift tag, or skips the group when the low two bits of changed equal
 * 2 and the composer is skipping.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import app.offer.model.SerpOffer
import app.offer.ui.renderContractShift
import kotlin.Unit

// Shift tag content
class ContractShiftTag(private val offer: SerpOffer) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            // A null shift makes !! throw NullPointerException.
            renderContractShift(offer.contractInfo.shift!!, composer, 0)
        } else composer.skipToGroupEnd()
    }
}
