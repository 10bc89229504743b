/*
 * Flips an offer's bookmark depending on whether its id is in bookmarkedIds, and updates bookmarks
 * and offer notifications together.
 */
package app.offers.viewmodel

import app.offer.model.SerpOffer
import com.beldevan.android.vm.offers.OfferDetailViewModel

suspend fun OfferDetailViewModel.toggleBookmark(
    offer: SerpOffer,
) {
    val isBookmarked = offer.offerId in bookmarkedIds.value

    // Removing a bookmark also removes its notification entry; adding one stores the company name
    // with it.
    if (isBookmarked) {
        bookmarksRepository.unselectItem(offer = offer)
        notificationRepository.removeItem(offerId = offer.offerId)
    } else {
        bookmarksRepository.selectItem(offer = offer)
        notificationRepository.setItemStatus(offerId = offer.offerId, offerCompanyName = offer.companyName)
    }
}
