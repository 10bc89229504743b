package app.cache2

import api.OffersApi
import app.core.CoroutineDispatcherProvider
import app.offer.model.ListOffersResult
import app.offers.mapper.toOfferPage
import com.beldevan.android.api.request.offer.GetSimilarOffersRequest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * The offers similar to an offer (OffersApi.getSimilarOffers), keyed by the offer's id: every get
 * calls the API, and set stores nothing (the similar-offers cache that SearchRepositoryImpl2 reads).
 */
class SimilarOffersNetworkCache(
    private val offersApi: OffersApi,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : CacheContract<Int, ListOffersResult> {

    override fun contains(key: Int): Boolean = false

    override fun setAsync(key: Int, value: ListOffersResult): Deferred<Unit> = CompletableDeferred(Unit)

    override fun getAsync(key: Int): Deferred<Result<ListOffersResult?>> =
        CoroutineScope(dispatcherProvider.ioDispatcher).async {
            offersApi.getSimilarOffers(GetSimilarOffersRequest(key)).map { it.toOfferPage() }
        }
}
