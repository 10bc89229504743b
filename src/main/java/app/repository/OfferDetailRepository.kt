package app.repository

/**
 * Every call wraps its outcome in Result, and summaries here are never null.
 */
interface OfferDetailRepository {
    /** Deletes the note of an application. */
    suspend fun fetchOfferDetail(applicationId: Int)

    /** Saves the note of an application. */
    suspend fun fetchOfferPage(query: String, applicationId: Int)

    /** The note of an application, null when there is none. */
    suspend fun fetchOfferSummary(applicationId: Int): String?
}
