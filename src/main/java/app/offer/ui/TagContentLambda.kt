/*
 * Adapts list-item taps to the home view model: an offer item forwards its offer and list index to
 * onTapOffer, and any other item kind is ignored.
 */
package app.offer.ui

import app.home.HomeViewModel
import app.offers.viewmodel.OfferListItem

class TagContentLambda(private val viewModel: HomeViewModel) : Function2<OfferListItem, Int, Unit> {
    override fun invoke(listItem: OfferListItem, index: Int) {
        when (listItem) {
            is OfferListItem.OfferItem -> {
                val offer = listItem.offer
                viewModel.onTapOffer(offer, index)
            }
            else -> {}
        }
    }
}
