package app.offers.dao

import offer.db.MaskedOfferDbo
import java.time.LocalDateTime

interface MaskedOfferDao {

    fun observeOffers(candidateId: Int): Mc.Y_2<*>

    fun notifyOfferMasked(candidateId: Int)

    /**
     * Masks the offer for the candidate and notifies when a new row was inserted.
     */
    suspend fun maskOffer(candidateId: Int, offerId: Int) {
        // The creation date comes from the device clock at the moment of masking.
        val masked = MaskedOfferDbo(candidateId, offerId, LocalDateTime.now())
        // This default body needs an OffersDaoImpl; any other implementation fails this cast.
        val dao = this as OffersDaoImpl
        val rowId = j9.d_2.g(dao.database, MaskedOfferInsertCallable(dao, masked))
        // -1 means the insert was ignored
        if ((rowId as Number).toLong() != -1L) {
            // A repeated mask is ignored, so observers are notified only for newly inserted rows.
            notifyOfferMasked(candidateId)
        }
    }

    suspend fun unmaskOffer(candidateId: Int, offerId: Int)
}
