/*
 * Fetches one offer by id from the search service and keeps nothing: contains is always false and
 * writes complete at once without storing, so each getAsync call hits the network on the IO
 * dispatcher.
 */
package app.cache2

import app.core.CoroutineDispatcherProvider
import app.offer.model.SerpOffer
import app.offers.mapper.toOfferSummary
import com.beldevan.android.exception.offer.OfferNotFoundException
import api.SearchService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SerpOffersNetworkCache(
    private val searchApi: SearchService,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : CacheContract<Int, SerpOffer> {
    override fun contains(offerId: Int): Boolean {
        return false
    }

    override fun setAsync(offerId: Int, value: SerpOffer): Deferred<Unit> {
        return CompletableDeferred<Unit>().apply {
            // Already completed, so awaiting callers never suspend; the value is dropped.
            complete(Unit)
        }
    }

    override fun getAsync(offerId: Int): Deferred<Result<SerpOffer?>> {
        val coroutineScope = CoroutineScope(dispatcherProvider.ioDispatcher)
        return coroutineScope.async {
            // Only the first offer returned is used; an empty list becomes OfferNotFoundException
            // instead of a null success.
            val response = searchApi.searchByOfferIds(listOf(offerId))

            // Service failures pass through unchanged.
            response.fold(
                onSuccess = { dto ->
                    val searchOfferDto = dto.listOffers.firstOrNull()
                    searchOfferDto?.let {
                        Result.success(it.toOfferSummary())
                    } ?: Result.failure(OfferNotFoundException())
                },
                onFailure = {
                    Result.failure(it)
                }
            )
        }
    }
}
