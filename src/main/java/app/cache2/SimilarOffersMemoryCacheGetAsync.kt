package app.cache2

import app.offer.model.SerpOffer

// Reads the cached entry for the given offer as a successful result
fun SimilarOffersMemoryCacheGetAsync(
    cache: SimilarOffersMemoryCache,
    offerId: Int
): Result<SerpOffer?> {
    // An absent id gives success with null, not a failure.
    return Result.success(cache.entries[offerId])
}
