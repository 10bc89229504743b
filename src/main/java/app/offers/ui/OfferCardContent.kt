/*
 * Draws an offer's content and then its card in the given scope, passing the same offer, enabled
 * and showDetails values to both.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.offer.model.SerpOffer
import kotlin.Unit

// Card body: the offer content, then the offer card, weighted in the card's scope when weightSource is set
class OfferCardContent(private val offer: SerpOffer, private val compact: Boolean, private val enabled: Boolean, private val onOfferClick: (SerpOffer) -> Unit, private val showDetails: Boolean, private val showActions: Boolean, private val showFooter: Boolean, private val onDismiss: () -> Unit, private val count: Int, private val onSlotClick: (SerpOffer, Int) -> Unit, private val highlight: Boolean, private val weightSource: e1.e_2?) : (C.t_2, Composer, Int) -> Unit {
    override fun invoke(scope: C.t_2, composer: Composer, n: Int) {
        var dirty = n
        // When n leaves the scope bits (6) unset, the scope is compared here: 4 means it changed,
        // 2 means it did not.
        if ((n and 6) == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        // The body is skipped only if bits 1 and 4 are set, bit 0 is clear and the composer is
        // skipping. For example, n=0 with an unchanged scope gives dirty=2, and 2 and 0x13 is 2,
        // not 18, so the body runs.
        if ((dirty and 0x13) != 18 || !composer.skipping) {
            OfferContent(offer, compact, enabled, onOfferClick, showDetails, showActions, showFooter, onDismiss, composer, 8)
            val modifier2 = if (weightSource != null) scope.b(Modifier, true) else Modifier
            OfferCard(offer, 0, enabled, count, onSlotClick, showDetails, highlight, modifier2, composer, 8)
        } else composer.skipToGroupEnd()
    }
}
