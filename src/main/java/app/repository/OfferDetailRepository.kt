package app.repository

/**
 * Every call wraps its outcome in Result, and summaries here are never null.
 */
interface OfferDetailRepository {
    suspend fun fetchOfferDetail(applicationId: Int): Result<OfferDetailsModel>

    suspend fun fetchOfferPage(query: String, applicationId: Int): Result<OfferPageModel>

    suspend fun fetchOfferSummary(applicationId: Int): Result<OfferDetailsModel>
}
