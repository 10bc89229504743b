/*
 * Room row marking an offer as masked for a candidate. The composite key on candidate_id and
 * offer_id allows at most one row for each candidate and offer pair.
 */
package offer.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.time.LocalDateTime

@Entity(tableName = "masked_offers", primaryKeys = ["candidate_id", "offer_id"])
data class MaskedOfferDbo(
    @ColumnInfo(name = "candidate_id") val candidateId: Int,
    @ColumnInfo(name = "offer_id") val offerId: Int,
    @ColumnInfo(name = "creation_date") val creationDate: LocalDateTime,
) {
    override fun toString(): String =
        "MaskedOfferDBO(candidateId=$candidateId, offerId=$offerId, creationDate=$creationDate)"
}
