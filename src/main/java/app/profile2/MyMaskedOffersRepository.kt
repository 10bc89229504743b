/*
 * Observes masked offer ids as a flow and masks or unmasks an offer, returning a Result.
 */
package app.profile2

import kotlinx.coroutines.flow.Flow

interface MyMaskedOffersRepository {
    fun getMaskedOffersIdsFlow(offerId: Int): Flow<List<Int>>
    suspend fun unmaskOffer(offerId: Int, candidateId: Int): Result<Unit>
    suspend fun maskOffer(offerId: Int, candidateId: Int): Result<Unit>
}
