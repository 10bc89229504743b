/*
 * Draws the offer's contract begin-to-end date range tag, or skips the group when the low two bits
 * of changed equal 2 and the composer is skipping.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import app.offer.model.SerpOffer
import app.offer.ui.DateRangeTag
import kotlin.Unit

// Work-period tag content
class WorkPeriodTag(private val offer: SerpOffer) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            val ci = offer.contractInfo
            // Either date being null makes !! throw NullPointerException.
            DateRangeTag(ci.beginDate!!, ci.endDate!!, composer, 0)
        } else composer.skipToGroupEnd()
    }
}
