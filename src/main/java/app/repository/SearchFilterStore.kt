package app.repository

import alerts2.Alert
import kotlinx.coroutines.flow.StateFlow

/**
 * Every member returns Any or a flow of Any?, so callers must cast results to their concrete
 * types.
 */
interface SearchFilterStore {
    suspend fun fetchOffers(): Any
    fun getItem(p0: Int): Alert
    suspend fun fetchOffersPage(p0: Int, p1: Boolean): Any
    val offersFlow: StateFlow<Any?>
    suspend fun fetchNextPage(): Any
    val companiesFlow: StateFlow<Any?>
    suspend fun fetchPage(p0: Int): Any
    suspend fun loadSuggestions(): Any
    val historyFlow: StateFlow<Any?>
    suspend fun fetchCounts(): Any
    fun saveItem(p0: Alert)
    val favoritesFlow: StateFlow<Any?>
    suspend fun fetchCompanies(): Any
    fun clear()
    val locationsFlow: StateFlow<Any?>
}
