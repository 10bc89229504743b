/*
 * Room row holding the note text for one offer response, keyed by offer_response_id, so each
 * response has at most one row. notes and lastUpdate can be changed in place, while creationDate
 * cannot.
 */
package offer.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "offer_response_notes")
data class OfferResponseNoteDbo(
    @PrimaryKey @ColumnInfo(name = "offer_response_id") val offerResponseId: Int,
    @ColumnInfo(name = "notes") var notes: String,
    @ColumnInfo(name = "creation_date") val creationDate: LocalDateTime,
    @ColumnInfo(name = "last_update") var lastUpdate: LocalDateTime,
) {
    override fun toString(): String =
        "OfferResponseNoteDBO(offerResponseId=$offerResponseId, notes=$notes, " +
                "creationDate=$creationDate, lastUpdate=$lastUpdate)"
}
