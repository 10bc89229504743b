package offer.db

import java.time.LocalDateTime

data class MaskedOfferDbo(
    val candidateId: Int,
    val offerId: Int,
    val creationDate: LocalDateTime,
) {
    /**
     * Prints the name with uppercase DBO, not the class name.
     */
    override fun toString(): String =
        "MaskedOfferDBO(candidateId=$candidateId, offerId=$offerId, creationDate=$creationDate)"
}
