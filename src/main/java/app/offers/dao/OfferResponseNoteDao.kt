/*
 * Room DAO for notes on offer responses: upsert replaces any conflicting row, while lookup and
 * delete match offer_response_id with LIKE against the integer argument.
 */
package app.offers.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import offer.db.OfferResponseNoteDbo

@Dao
interface OfferResponseNoteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(note: OfferResponseNoteDbo)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM offer_response_notes WHERE offer_response_id LIKE :offerResponseId LIMIT 1")
    suspend fun findByOfferResponseId(offerResponseId: Int): OfferResponseNoteDbo?

    @Query("DELETE FROM offer_response_notes WHERE offer_response_id LIKE :offerId")
    suspend fun deleteByOfferId(offerId: Int)
}
