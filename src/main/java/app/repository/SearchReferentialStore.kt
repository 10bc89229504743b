package app.repository

import app.offer.model.EstimatedSalary
import app.offer.model.SerpOffer
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.flow.StateFlow

/**
 * The current search, its results and its history, as repository.SearchRepositoryImpl holds them.
 */
interface SearchReferentialStore {
    /** True while a first or next page loads. */
    val searchState: StateFlow<Boolean>
    /** True while page 1 is reloaded as a refresh. */
    val filtersFlow: StateFlow<Boolean>
    /** The server's count for the current search. */
    val resultsFlow: StateFlow<Int>
    /** The recent searches. */
    val referentialFlow: StateFlow<List<Search>>
    /** The offers loaded so far. */
    val loadingFlow: StateFlow<List<SerpOffer>>
    val errorFlow: StateFlow<EstimatedSalary>
    /** The current search. */
    val suggestionsFlow: StateFlow<Search>

    fun clearSearch()
    fun setReferentialItems(items: List<ReferentialItem>)
    suspend fun loadReferential(): Result<List<Any>>
    fun removeReferentialItem(item: ReferentialItem)
    suspend fun fetchSearchHistory()
    suspend fun fetchSuggestions(): Result<List<Any>>
    fun setSearch(newCurrentSearch: Search)
    suspend fun refreshSearchResult(): Result<List<Any>>
    fun toggleSortOffersList(sort: Boolean)
    fun replaceReferentialItems(items: List<ReferentialItem>)
    fun setFilterItems(items: List<ReferentialItem>)
    fun updateRadius(item: ReferentialItem)
    suspend fun searchAll(params: Search): Result<Unit>
    suspend fun searchByText(query: String): Result<Unit>
    suspend fun searchSerializable(params: Search): Result<Int>
    suspend fun saveSearch(newRecentSearch: Search)
}
