/*
 * Reports each offer at most once per tracker instance to every filtered default tracker, then
 * logs the offer's index and title.
 */
package app.offers2

import app.offer.model.SerpOffer
import app.tracking2.Tracking
import app.tracking3.TrackedOffer
import com.beldevan.android.core.models.offer.OffersListType
import logging.AppLogger

class OfferImpressionTracker {
    /**
     * Holds the ids already reported and only grows, so a later call with the same id does
     * nothing, at any index.
     */
    private val offerIds = HashSet<Int>()

    fun trackImpression(offer: SerpOffer, origin: OffersListType, index: Int) {
        if (offerIds.contains(offer.offerId)) return
        offerIds.add(offer.offerId)
        
        val trackedOffer = TrackedOffer(offer, null, index)
        val filteredTrackers = Tracking.filterTrackers(Tracking.defaultTrackers)
        for (tracker in filteredTrackers) {
            tracker.trackOfferClick(trackedOffer, origin)
        }
        
        AppLogger.log("Item Impression : Index : %d, %s", index, offer.title)
    }
}
