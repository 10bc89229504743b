package app.repository

import app.offer.model.ListOffersResult
import app.offer.model.Offer
import app.offer.model.SerpOffer

/**
 * Offers read through the caches (offer detail, similar offers, offer summaries), as
 * SearchRepositoryImpl2 implements them.
 */
interface NotificationRepository {
    /** Offers summaries by id, from the cache or else SearchByOfferIds; null where none came back. */
    suspend fun storeDismissPreview(offerIds: List<Int>): List<SerpOffer?>

    /** The offer's detail. */
    suspend fun fetchDismissPreview(offerId: Int): Result<Offer>

    /** The offers similar to an offer. */
    suspend fun fetchDismissStatus(offerId: Int): Result<ListOffersResult>

    /** Whether the offer's detail is cached. */
    fun isDismissed(offerId: Int): Boolean
}
