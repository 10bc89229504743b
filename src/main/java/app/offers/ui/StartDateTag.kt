/*
 * Draws the offer's contract start date tag, or skips the group when the low two bits of changed
 * equal 2 and the composer is skipping.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import app.offer.model.SerpOffer
import app.offer.ui.DateTag
import kotlin.Unit

// Start date tag content
class StartDateTag(private val offer: SerpOffer) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            // A null beginDate makes !! throw NullPointerException.
            DateTag(offer.contractInfo.beginDate!!, composer, 0)
        } else composer.skipToGroupEnd()
    }
}
