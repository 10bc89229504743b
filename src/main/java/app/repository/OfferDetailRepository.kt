package app.repository

/**
 * The candidate's notes on an offer response, kept on the device.
 */
interface OfferDetailRepository {
    /** Deletes the note kept for the offer. */
    suspend fun fetchOfferDetail(offerId: Int)

    /** Keeps the note of the offer response (offerId is its offer response id). */
    suspend fun fetchOfferPage(note: String, offerId: Int)

    /** The note kept for the offer response, or null. */
    suspend fun fetchOfferSummary(offerResponseId: Int): String?
}
