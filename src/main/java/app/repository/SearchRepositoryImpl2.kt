/*
 * Serves offer data from three caches, using the search API only to fill in missing offer
 * summaries. A successful offer fetch also stores a summary in serpOffersCache, so later batch
 * lookups for that id skip the network. Similar-offer lists come only from their cache. Errors are
 * logged and returned as Result.failure instead of being thrown.
 */
package app.repository

import api.SearchService
import app.cache2.CacheContract
import app.offer.model.ListOffersResult
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.offers.mapper.toOfferSummary
import com.beldevan.android.exception.offer.OfferNotFoundException
import logging.AppLogger

class SearchRepositoryImpl2(
    private val searchApi: SearchService,
    private val offersCache: CacheContract<Int, Offer>,
    private val similarOffersCache: CacheContract<Int, ListOffersResult>,
    private val serpOffersCache: CacheContract<Int, SerpOffer>
) : NotificationRepository {
    override suspend fun fetchDismissStatus(
        offerId: Int
    ): Result<ListOffersResult> {
        return try {
            val result = similarOffersCache.getAsync(offerId).await()
            val error = result.exceptionOrNull()
            if (error != null) {
                AppLogger.logError(error)
                Result.failure(error)
            } else {
                // A successful cache read that holds no value yields ListOffersResult(0,
                // emptyList()) rather than a failure.
                Result.success(result.getOrNull() ?: ListOffersResult(0, emptyList()))
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
            Result.failure(e)
        }
    }

    override suspend fun fetchDismissPreview(
        offerId: Int
    ): Result<Offer> {
        return try {
            val result = offersCache.getAsync(offerId).await()
            val error = result.exceptionOrNull()
            if (error != null) {
                AppLogger.logError(error)
                Result.failure(error)
            } else {
                val offer = result.getOrNull()
                if (offer != null) {
                    // Stores the summary under the requested id so storeDismissPreview can later
                    // serve it from cache.
                    serpOffersCache.setAsync(offerId, offer.toOfferSummary())
                    Result.success(offer)
                } else {
                    // A successful read that holds no value is reported as not found.
                    Result.failure(OfferNotFoundException())
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
            Result.failure(e)
        }
    }

    override fun isDismissed(offerId: Int): Boolean {
        // Only checks presence in offersCache and never fetches.
        return offersCache.contains(offerId)
    }

    override suspend fun storeDismissPreview(offerIds: List<Int>): List<SerpOffer?> {
        val offersToLoad = mutableListOf<Int>()
        // mutableMapOf keeps insertion order, so results follow offerIds; duplicate ids collapse,
        // e.g. [5, 7, 5] gives two entries.
        val setOffers = mutableMapOf<Int, SerpOffer?>()
        offerIds.forEach { offerId ->
            setOffers[offerId] = null
            if (serpOffersCache.contains(offerId)) {
                // If the cached read fails, the entry stays null and the id is not sent to the
                // API.
                val offer: SerpOffer? = serpOffersCache.getAsync(offerId).await().getOrNull()
                offer?.let { setOffers[offerId] = it }
            } else {
                offersToLoad.add(offerId)
            }
        }
        if (offersToLoad.isEmpty()) {
            return setOffers.values.toList()
        }
        // On API failure, cached hits are still returned, with null for every id that was sent to
        // the API.
        return searchApi.searchByOfferIds(offersToLoad).fold(
            onSuccess = {
                it.listOffers.forEach { offer ->
                    val offerSummary = offer.toOfferSummary()
                    serpOffersCache.setAsync(offerSummary.offerId, offerSummary)
                    // Ids the API does not return stay null; returned ids that were not requested
                    // are appended at the end.
                    setOffers[offerSummary.offerId] = offerSummary
                }
                setOffers.values.toList()
            },
            onFailure = {
                AppLogger.logError(it)
                setOffers.values.toList()
            }
        )
    }
}
