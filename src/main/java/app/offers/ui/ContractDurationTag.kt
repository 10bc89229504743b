/*
 * Draws the offer's contract duration tag, or skips the group when the low two bits of changed
 * equal 2 and the composer is skipping.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import app.offer.model.SerpOffer
import app.offer.ui.DurationTag
import kotlin.Unit

// Duration tag content
class ContractDurationTag(private val offer: SerpOffer) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            val ci = offer.contractInfo
            // Either field being null makes !! throw NullPointerException.
            DurationTag(ci.durationValue!!, ci.durationUnit!!, composer, 0)
        } else composer.skipToGroupEnd()
    }
}
