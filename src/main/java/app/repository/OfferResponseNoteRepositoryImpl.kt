/*
 * Keeps one free-text note per offer response through the DAO, behind the OfferDetailRepository
 * contract. One call deletes a note, one inserts or updates it, and one reads it back.
 */
package app.repository

import app.offers.dao.OfferResponseNoteDao
import java.time.LocalDateTime
import offer.db.OfferResponseNoteDbo

class OfferResponseNoteRepositoryImpl(
    private val offerResponseNoteDao: OfferResponseNoteDao
) : OfferDetailRepository {

    /**
     * Removes every stored note row for this offer; nothing is returned.
     */
    override suspend fun fetchOfferDetail(offerId: Int) {
        offerResponseNoteDao.deleteByOfferId(offerId)
    }

    /**
     * Reuses the stored row when present, keeping its creationDate and refreshing text and
     * lastUpdate; otherwise it builds a fresh row with both timestamps set now.
     */
    override suspend fun fetchOfferPage(note: String, offerId: Int) {
        val existing = offerResponseNoteDao.findByOfferResponseId(offerId)
        existing?.notes = note
        existing?.lastUpdate = LocalDateTime.now()
        offerResponseNoteDao.upsert(
            existing ?: OfferResponseNoteDbo(
                offerResponseId = offerId,
                notes = note,
                creationDate = LocalDateTime.now(),
                lastUpdate = LocalDateTime.now()
            )
        )
    }

    /**
     * Returns null when no note was ever saved for this offer.
     */
    override suspend fun fetchOfferSummary(offerId: Int): String? {
        val existing = offerResponseNoteDao.findByOfferResponseId(offerId)
        return existing?.notes
    }
}
