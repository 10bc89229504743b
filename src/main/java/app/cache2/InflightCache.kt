/*
 * Wraps another cache so that overlapping reads of one key share a single delegate request, while
 * contains and setAsync go straight to the delegate. The pending Deferred stays in a map guarded
 * by its own lock until it completes.
 */
package app.cache2

import app.core.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class InflightCache<K, V>(
    private val delegate: CacheContract<K, V>,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : CacheContract<K, V> {

    private val inflight = LinkedHashMap<K, Deferred<Result<V?>>>()

    override fun contains(key: K) : Boolean  {
        return delegate.contains(key)
    }

    override fun setAsync(key: K, value: V): Deferred<Unit> {
        return delegate.setAsync(key, value)
    }

    override fun getAsync(key: K): Deferred<Result<V?>> {
        val request: Deferred<Result<V?>>
        // The lookup and the insert happen under one lock, so two callers cannot both miss and
        // start separate requests for the same key.
        synchronized(inflight) {
            val inflightRequest = inflight[key]

            if (inflightRequest != null) {

                // Returning from inside synchronized releases the lock, and the caller receives
                // the same Deferred as the earlier callers.
                return inflightRequest
            }

            request = delegate.getAsync(key)
            inflight[key] = request
        }

        // Drop the request from the in-flight map once it has completed
        CoroutineScope(dispatcherProvider.defaultDispatcher).launch {
            request.await()
            synchronized(inflight) { inflight.remove(key) }
        }

        return request
    }
}
