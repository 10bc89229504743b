/*
 * Implements the masked-offers contract on a DAO. Reads map the DAO's record flow to an id-list
 * flow through MaskedOfferIdsCollector. Mask and unmask run the DAO write on the IO dispatcher,
 * log any exception and return it as a failed Result rather than throwing it.
 */
package app.profile2

import app.core.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.offers.dao.MaskedOfferDao
import kotlinx.coroutines.withContext
import logging.AppLogger
import offer.db.MaskedOfferDbo

class MyMaskedOffersRepositoryImpl(
    private val maskedOfferDAO: MaskedOfferDao,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : MyMaskedOffersRepository {

    override fun getMaskedOffersIdsFlow(offerId: Int): Flow<List<Int>> {
        val flowInput = maskedOfferDAO.observeOffers(offerId)
        // The flow builder is cold, so the DAO flow is collected only when a caller collects the
        // result, and the collector emits through this builder's own scope.
        return flow { flowInput.collect(MaskedOfferIdsCollector(this)) }
    }

    override suspend fun unmaskOffer(offerId: Int, candidateId: Int): Result<Unit> {
        return try {
            withContext(
                dispatcherProvider.ioDispatcher
            ) { maskedOfferDAO.unmaskOffer(offerId, candidateId) }
            Result.success(Unit)
        } catch (e: Exception){
            AppLogger.logException(e)
            Result.failure(e)
        }
    }

    override suspend fun maskOffer(offerId: Int, candidateId: Int): Result<Unit> {
        return try {
            withContext(
                dispatcherProvider.ioDispatcher
            ) { maskedOfferDAO.maskOffer(offerId, candidateId) }
            Result.success(Unit)
        } catch (e: Exception){
            AppLogger.logException(e)
            Result.failure(e)
        }
    }


}
