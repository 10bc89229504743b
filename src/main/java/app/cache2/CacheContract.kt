/*
 * Defines a keyed cache whose writes and reads finish asynchronously through Deferred values.
 */
package app.cache2

import kotlinx.coroutines.Deferred

interface CacheContract<K, V> {

    fun contains(key: K) : Boolean
    fun setAsync(key: K, value: V) : Deferred<Unit>
    fun getAsync(key: K) : Deferred<Result<V?>>
}
