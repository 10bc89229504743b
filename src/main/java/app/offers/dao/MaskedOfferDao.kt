/*
 * Room DAO for a candidate's masked offers: it streams them as a Flow, inserts while ignoring
 * conflicts, trims old rows and deletes single ones. maskOffer ties the steps together by
 * inserting first and trimming only when the insert actually added a row.
 */
package app.offers.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import offer.db.MaskedOfferDbo
import java.time.LocalDateTime

@Dao
interface MaskedOfferDao {

    /**
     * Room re-emits the list whenever masked_offers changes.
     */
    @Query("SELECT * FROM masked_offers WHERE candidate_id = :candidateId")
    fun observeOffers(candidateId: Int): Flow<List<MaskedOfferDbo>>

    // Keeps the candidate's 100 newest masked offers.
    @Query(
        """
        DELETE FROM masked_offers
        WHERE candidate_id = :candidateId
        AND offer_id IN (
            SELECT offer_id
            FROM masked_offers
            WHERE candidate_id = :candidateId
            ORDER BY creation_date DESC
            LIMIT -1 OFFSET 100
        )
    """
    )
    /**
     * LIMIT -1 with OFFSET 100 makes the subquery skip the 100 newest rows and return all the
     * rest, so with 103 rows the 3 oldest are deleted.
     */
    fun notifyOfferMasked(candidateId: Int)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(masked: MaskedOfferDbo): Long

    /**
     * Masks the offer for the candidate and notifies when a new row was inserted.
     */
    suspend fun maskOffer(candidateId: Int, offerId: Int) {
        // The current time becomes creation_date, the column the trim sorts on, newest first.
        val masked = MaskedOfferDbo(candidateId, offerId, LocalDateTime.now())
        val rowId = insert(masked)
        // -1 means the insert was ignored
        if (rowId != -1L) {
            notifyOfferMasked(candidateId)
        }
    }

    @Query("DELETE FROM masked_offers WHERE candidate_id = :candidateId AND offer_id = :offerId")
    suspend fun unmaskOffer(candidateId: Int, offerId: Int)
}
