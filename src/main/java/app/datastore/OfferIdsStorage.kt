package app.datastore

import kotlinx.coroutines.flow.Flow

/** Ids of the offers whose salary estimate the user opened (OfferIdsDataStorageImpl stores them). */
interface OfferIdsStorage {
    suspend fun saveOffersSalaryClicked(offerId: Int)
    fun getOffersSalaryClickedIds(): Flow<List<Int>>
}
