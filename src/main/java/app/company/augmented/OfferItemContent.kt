/*
 * Composes one offer card for a lazy list slot: invoke takes an item scope, an index, a composer
 * and change flags, reads offers[index] as a SerpOffer, and pairs a visibility tracker with an
 * OfferCard. The viewed callback onBindItemAnimatable is wrapped with the offer and index in a
 * remembered action, which goes to VisibilityTracker together with onBindItem. onDisplayItem and
 * onClickItem are lists of offer ids that set the card's two flags. Variant 0 wraps the action in
 * OfferSlotAction and remembers a ListenerLambda around callback; every other variant uses
 * OfferViewedAction and passes callback straight to the card.
 */
package app.company.augmented

import app.listeners.ListenerLambda
import app.ui.offers.OfferCard
import app.offer.card.OfferViewedAction
import app.offer.model.SerpOffer
import app.visibility.VisibilityTracker
import kotlin.jvm.internal.Lambda

class OfferItemContent(
    val offers: List<*>,
    val onBindItem: D.H_2,
    val onBindItemAnimatable: Function2<SerpOffer, Int, Unit>,
    val onDisplayItem: List<Int>,
    val onClickItem: List<Int>,
    val callback: Function2<*, *, *>,
    val onClickActionItem: Function1<*, *>,
    val options: Boolean,
    val variant: Int
) : Lambda<Any?>(4), pb.o_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = p1 as D.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Y.i_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                // dirty starts from changed; when changed masked with 6 is 0 it gains 4 or 2 from
                // composer.I(itemScope), and when changed masked with 0x30 is 0 it gains 32 or 16
                // from composer.h(index).
                if ((changed and 6) == 0) {
                    dirty = (if (composer.I(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.h(index)) 32 else 16)
                }
                // If dirty masked with 0x93 equals 146 and composer.r() is true, the slot is
                // skipped through composer.v() and offers is never read.
                if ((dirty and 0x93) == 146 && composer.r()) {
                    composer.v()
                } else {
                    // An index past the end of offers throws here, and an item that is not a
                    // SerpOffer fails the cast two lines below.
                    val item = offers[index]
                    val dirtyIndex = dirty and 0x7e
                    val offer = item as SerpOffer
                    composer.J(-2011411097)
                    val offerId: Int? = offer.id
                    composer.J(1043495208)
                    val onViewed = this.onBindItemAnimatable
                    val viewedChanged = composer.I(onViewed) or composer.k(offer)
                    // The action is rebuilt in three cases: the index test on dirty holds together
                    // with composer.h(index), dirty masked with 0x30 is 32, or
                    // composer.I(onViewed) or composer.k(offer) is true. Otherwise the value from
                    // composer.f() is used, unless it is the Y.i_2.a_2.a value.
                    val invalid = (((dirty and 0x70) xor 0x30) > 32 && composer.h(index) || (dirty and 0x30) == 32) or viewedChanged
                    var remembered = composer.f()
                    val empty = Y.i_2.a_2.a
                    if (invalid || remembered === empty) {
                        remembered = OfferSlotAction(onViewed, offer, index)
                        composer.B(remembered)
                    }
                    val onSlotViewed = remembered as Function0<*>
                    composer.A()
                    VisibilityTracker(offerId, onBindItem, onSlotViewed, composer, 0)
                    val id = offer.id
                    // offer.id is nullable, and a null id is found in neither list, so both flags
                    // are false for it.
                    val displayed = onDisplayItem.contains(id)
                    val clicked = onClickItem.contains(id)
                    composer.J(1043508997)
                    val onClickOffer = this.callback
                    val clickChanged = composer.I(onClickOffer)
                    var rememberedClick = composer.f()
                    if (clickChanged || rememberedClick === empty) {
                        rememberedClick = ListenerLambda(1, onClickOffer)
                        composer.B(rememberedClick)
                    }
                    val clickAction = rememberedClick as Function2<*, *, *>
                    composer.A()
                    // The last argument shifts the index bits of dirty left by three: with
                    // dirtyIndex 0x30 it is 8 or 0x180, which gives 0x188.
                    OfferCard(offer, displayed, index, clicked, clickAction, onClickActionItem, options, composer, 8 or ((dirtyIndex shl 3) and 0x380))
                    composer.A()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as D.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Y.i_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.I(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.h(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.r()) {
                    composer.v()
                } else {
                    val item = offers[index]
                    val dirtyIndex = dirty and 0x7e
                    val offer = item as SerpOffer
                    composer.J(-1131958632)
                    val offerId: Int? = offer.id
                    composer.J(1764601477)
                    val onViewed = this.onBindItemAnimatable
                    val viewedChanged = composer.I(onViewed) or composer.k(offer)
                    val invalid = (((dirty and 0x70) xor 0x30) > 32 && composer.h(index) || (dirty and 0x30) == 32) or viewedChanged
                    var remembered = composer.f()
                    if (invalid || remembered === Y.i_2.a_2.a) {
                        remembered = OfferViewedAction(onViewed, offer, index)
                        composer.B(remembered)
                    }
                    val onSlotViewed = remembered as Function0<*>
                    composer.A()
                    VisibilityTracker(offerId, onBindItem, onSlotViewed, composer, 0)
                    val id = offer.id
                    val displayed = onDisplayItem.contains(id)
                    val clicked = onClickItem.contains(id)
                    val options = this.options
                    // Unlike variant 0, callback reaches the card as it is, with no remembered
                    // wrapper, so the card gets the same object on each pass only if callback
                    // itself stays the same.
                    OfferCard(offer, displayed, index, clicked, this.callback, onClickActionItem, options, composer, 8 or ((dirtyIndex shl 3) and 0x380))
                    composer.A()
                }
                return Unit
            }
        }
    }
}
