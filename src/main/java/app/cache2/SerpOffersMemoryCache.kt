package app.cache2

import app.core.CoroutineDispatcherProvider
import app.offer.model.SerpOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.concurrent.ConcurrentHashMap

/**
 * Serp offers memory cache
 *
 * @property dispatcherProvider CoroutineDispatcherProvider
 */
class SerpOffersMemoryCache(private val dispatcherProvider: CoroutineDispatcherProvider) :
    CacheContract<Int, SerpOffer> {
    /**
     * Keyed by offer id; setting the same id again replaces the earlier offer.
     */
    private val entries: ConcurrentHashMap<Int, SerpOffer> = ConcurrentHashMap()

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
     * @param value SerpOffer
     * @return Deferred
     */
    override fun setAsync(offerId: Int, value: SerpOffer): Deferred<Unit> {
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
    override fun getAsync(offerId: Int): Deferred<Result<SerpOffer?>> {
        return CoroutineScope(dispatcherProvider.defaultDispatcher).async {
            // An unknown id gives a success holding null, never a failure.
            return@async Result.success(entries[offerId])
        }
    }
}
