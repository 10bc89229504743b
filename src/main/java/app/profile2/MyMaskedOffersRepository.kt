package app.profile2

import app.datastore.MappedFlow
import offer.db.MaskedOfferDbo

interface MyMaskedOffersRepository {
    fun getMaskedOffersIdsFlow(offerId: Int): MappedFlow<List<MaskedOfferDbo>, List<Int>>
    /**
     * Both operations report failure through their Result instead of throwing.
     */
    suspend fun unmaskOffer(offerId: Int, candidateId: Int): Result<Unit>
    suspend fun maskOffer(offerId: Int, candidateId: Int): Result<Unit>
}
