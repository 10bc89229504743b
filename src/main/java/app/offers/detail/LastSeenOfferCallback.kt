/*
 * Routes a tap on an offer at a given position to a view model chosen by kind. Kind 0 records a
 * last seen offers tracking event on an OfferDetailViewModel, and any other kind forwards bookmark
 * list taps to a MyBookmarksViewModel. The view model passed in must match the kind, or the cast
 * throws ClassCastException.
 */
package app.offers.detail

import androidx.lifecycle.ViewModel
import app.offers.viewmodel.OfferListItem
import app.profile.MyBookmarksViewModel
import com.beldevan.android.core.models.offer.OffersListType
import app.offer.model.SerpOffer
import com.beldevan.android.vm.offers.OfferDetailViewModel

/**
 * Offer callbacks taking the offer (or list item) and its position; [kind] selects the view model.
 */
class LastSeenOfferCallback(private val viewModel: ViewModel, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val offer: SerpOffer = p1 as SerpOffer
            val index: Int = p2 as Int
            (viewModel as OfferDetailViewModel).tracker.track(offer, OffersListType.LAST_SEEN_OFFERS, index)
            Unit
        }
        else -> {
            val item = p1 as OfferListItem
            val index2 = p2 as Int
            // Only offer rows are forwarded; other list item types are ignored and the call still
            // returns Unit.
            if (item is OfferListItem.OfferItem) {
                val offer2: SerpOffer = item.component1()
                (viewModel as MyBookmarksViewModel).onOfferClick(offer2, index2)
            }
            Unit
        }
    }
}
