/*
 * Invoking it calls content with the offer and index captured at construction.
 */
package app.company.augmented

import app.offer.model.SerpOffer

class OfferSlotAction(
    val content: Function2<SerpOffer, Int, Unit>,
    val offer: SerpOffer,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        content(offer, index)
    }
}
