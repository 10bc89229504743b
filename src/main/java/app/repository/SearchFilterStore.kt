package app.repository

import alerts2.Alert
import kotlinx.coroutines.flow.StateFlow

/**
 * The alerts repository (AlertsRepositoryImpl); its members' content is told there.
 */
interface SearchFilterStore {
    suspend fun fetchOffers(): Any
    fun getItem(p0: Int): Alert?
    suspend fun fetchOffersPage(p0: Int, p1: Boolean): Result<Unit>
    val offersFlow: StateFlow<Boolean>
    suspend fun fetchNextPage(): Any
    val companiesFlow: StateFlow<Boolean>
    suspend fun fetchPage(p0: Int): Result<Unit>
    suspend fun loadSuggestions(): Result<Unit>
    val historyFlow: StateFlow<Alert>
    suspend fun fetchCounts(): Result<Unit>
    fun saveItem(p0: Alert)
    val favoritesFlow: StateFlow<List<Alert>>
    suspend fun fetchCompanies(): Result<Int>
    fun clear()
    val locationsFlow: StateFlow<Boolean>
}
