/*
 * Reads one key from the response memory cache and wraps the possibly null value in success.
 */
package app.cache2

import app.offer.response.OfferResponse

class ResponsesMemoryGetCoroutine(
    private val cache: ResponsesMemoryCache,
    private val key: Int
) {
    suspend operator fun invoke(): Result<OfferResponse?> {
        return Result.success(cache.entries[key])
    }
}
