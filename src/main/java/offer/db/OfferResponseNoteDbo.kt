package offer.db

import java.time.LocalDateTime

data class OfferResponseNoteDbo(
    val offerResponseId: Int,
    var notes: String,
    val creationDate: LocalDateTime,
    var lastUpdate: LocalDateTime,
) {
    /**
     * Includes the full notes text. notes and lastUpdate are var, so a note can be edited in
     * place.
     */
    override fun toString(): String =
        "OfferResponseNoteDBO(offerResponseId=$offerResponseId, notes=$notes, " +
                "creationDate=$creationDate, lastUpdate=$lastUpdate)"
}
