/*
 * Stores one response under its key in the memory cache, replacing any earlier value.
 */
package app.cache2

import app.offer.response.OfferResponse

class ResponsesMemorySetCoroutine(
    private val cache: ResponsesMemoryCache,
    private val key: Int,
    private val value: OfferResponse
) {
    suspend operator fun invoke() {
        cache.entries[key] = value
    }
}
