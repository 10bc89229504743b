package app.cache2

import app.core.CoroutineDispatcherProvider
import app.offer.response.OfferResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache responses in memory
 *
 * @property dispatcherProvider CoroutineDispatcherProvider
 */
class ResponsesMemoryCache(private val dispatcherProvider: CoroutineDispatcherProvider) :
    CacheContract<Int, OfferResponse> {
    /**
     * Keyed by offer id; setting the same id again replaces the earlier response.
     */
    internal val entries: ConcurrentHashMap<Int, OfferResponse> = ConcurrentHashMap()

    /**
     * Contains
     *
     * @param offerId Int
     * @return Boolean
     */
    override fun contains(offerId: Int): Boolean {
        // Reflects only writes whose setAsync body has already run.
        return entries.containsKey(offerId)
    }

    /**
     * Set async
     *
     * @param offerId Int
     * @param value OfferResponse
     * @return Deferred
     */
    override fun setAsync(offerId: Int, value: OfferResponse): Deferred<Unit> {
        return CoroutineScope(dispatcherProvider.defaultDispatcher).async {
            entries[offerId] = value
        }
    }

    /**
     * Get async
     *
     * @param offerId Int
     * @return Deferred
     */
    override fun getAsync(offerId: Int): Deferred<Result<OfferResponse?>> {
        return CoroutineScope(dispatcherProvider.defaultDispatcher).async {
            // An unknown id gives a success holding null, never a failure.
            val output = Result.success(entries[offerId])
            return@async output
        }
    }

}
