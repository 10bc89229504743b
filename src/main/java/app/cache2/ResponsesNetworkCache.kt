package app.cache2

import api.OfferResponsesApi
import app.core.CoroutineDispatcherProvider
import app.mapper.ResponseMappers
import app.offer.response.OfferResponse
import com.beldevan.android.exception.cache.ResponsesNetworkCacheError
import com.beldevan.android.network.exceptions.ApiErrorException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Cache responses from network
 *
 * @property offerResponseApi OfferResponsesApi
 * @property dispatcherProvider CoroutineDispatcherProvider
 */
class ResponsesNetworkCache(
    private val offerResponseApi: OfferResponsesApi,
    private val dispatcherProvider: CoroutineDispatcherProvider
) :
    CacheContract<Int, OfferResponse> {
    /**
     * Contains
     *
     * @param offerId Int
     * @return Boolean
     */
    override fun contains(offerId: Int): Boolean {
        // Always false; whether a response exists is only learned through getAsync.
        return false
    }

    /**
     * Set async
     *
     * @param offerId Int
     * @param value OfferResponse
     * @return Deferred
     */
    override fun setAsync(offerId: Int, value: OfferResponse): Deferred<Unit> {
        // The value is discarded; the deferred is already completed, so awaiting it never
        // suspends.
        return CompletableDeferred<Unit>().apply {
            complete(Unit)
        }
    }

    /**
     * Get async
     *
     * @param offerId Int
     * @return Deferred
     */
    override fun getAsync(offerId: Int): Deferred<Result<OfferResponse?>> {
        val coroutineScope = CoroutineScope(dispatcherProvider.ioDispatcher)
        return coroutineScope.async {
            // Every call makes a fresh request, since nothing is kept between calls.
            val response = offerResponseApi.getOfferResponseById(offerId)

            // Both branches return a Result, so a failed request completes the deferred normally
            // with a failure.
            response.fold(
                onSuccess = {
                    Result.success(ResponseMappers.toOfferResponse(it))
                },
                onFailure = {
                    // API errors are wrapped in a cache-specific error
                    if (it is ApiErrorException) {
                        // Lets callers tell API errors apart from other failures by type.
                        Result.failure(ResponsesNetworkCacheError(it))
                    } else {
                        // Any other error is passed through unchanged.
                        Result.failure(it)
                    }
                }
            )
        }
    }
}
