package app.offers.dao

import offer.db.OfferResponseNoteDbo

interface OfferResponseNoteDao {

    /**
     * Stores the note and overwrites any existing row that has the same key.
     */
    suspend fun upsert(note: OfferResponseNoteDbo)

    /**
     * Returns null when no note exists for that id.
     */
    suspend fun findByOfferResponseId(offerResponseId: Int): OfferResponseNoteDbo?

    suspend fun deleteByOfferId(offerId: Int)
}
