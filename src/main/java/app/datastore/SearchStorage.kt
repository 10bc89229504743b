/*
 * Contract for saving search terms whose salary was clicked and observing them.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow

interface SearchStorage {
    suspend fun saveSearchSalaryClicked(searchTerm: String)
    fun getSearchesSalaryClicked(): Flow<List<String>>
}
