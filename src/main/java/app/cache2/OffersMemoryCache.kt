/*
 * Keeps offers in a process-local concurrent map keyed by offer id. Each read or write runs in its
 * own new coroutine on the default dispatcher and comes back as a Deferred.
 */
package app.cache2

import app.core.CoroutineDispatcherProvider
import app.offer.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.concurrent.ConcurrentHashMap

class OffersMemoryCache(
    private val dispatcherProvider: CoroutineDispatcherProvider
) : CacheContract<Int, Offer> {
    private val offers = ConcurrentHashMap<Int, Offer>()

    override fun contains(key: Int) : Boolean  {
        return offers.containsKey(key)
    }

    override fun setAsync(offerId: Int, offer: Offer): Deferred<Unit> {
        val scope = CoroutineScope(dispatcherProvider.defaultDispatcher)


        // Callers must await this before relying on contains, because the put happens later on a
        // dispatcher thread.
        return scope.async { offers[offerId] = offer }
    }

    override fun getAsync(offerId: Int): Deferred<Result<Offer?>> {
        val scope = CoroutineScope(dispatcherProvider.defaultDispatcher)

        // An unknown id succeeds with null.
        return scope.async { Result.success(offers[offerId]) }
    }
}
