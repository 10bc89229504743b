/*
 * Holds the current job search and its results as state flows, and drives the search, count and
 * salary-estimate APIs from them. Each setter that changes one criterion replaces the immutable
 * Search in currentSearch, then launches a background count that overwrites resultCount. Page
 * loads go through fetchSearchPage, which raises a loading flag and replaces or appends offers. On
 * a first page it also saves the search into a history of at most five entries, persisted through
 * DataStorage, and fetches a salary estimate. Each public flow property returns a read-only view
 * of one private field.
 */
package repository

import com.beldevan.android.api.request.search.EstimatedSalaryCommand
import com.beldevan.android.api.request.search.SearchRequest
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import api.EstimatedSalaryApi
import api.SearchService
import app.repository.SearchReferentialStore
import app.datastore.DataStorage
import logging.AppLogger
import app.offers.mapper.toOfferPage
import app.offers.mapper.toOfferPageWithSalary
import app.offers.mapper.toSalaryEstimate
import app.offer.model.EstimatedSalary
import app.offer.model.SerpOffer
import app.referential.ReferentialConstants as RadiusValues
import request.SearchRequestMapper
import app.mappers.toReferentialItem
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchRepositoryImpl(
    private val searchApi: SearchService,
    private val estimatedSalaryApi: EstimatedSalaryApi,
    private val dataStorage: DataStorage
) : SearchReferentialStore {
    // --------------------------------------------------
    // Fields

    private val currentSearch = MutableStateFlow(Search())
    /**
     * Total hits for the current criteria. It is written both by the background count and by a
     * first-page load, so whichever finishes last wins.
     */
    private val resultCount = MutableStateFlow(0)
    private val offers = MutableStateFlow(listOf<SerpOffer>())
    private val estimatedSalary = MutableStateFlow(EstimatedSalary())
    private val searchHistory = MutableStateFlow(listOf<Search>())

    /**
     * isLoading covers normal page loads and isRefreshing covers refreshes. fetchSearchPage picks
     * one of them and resets it on both success and API failure.
     */
    private val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    /**
     * Set true after a non-refresh first page or a text search succeeds, and false only by
     * clearSearch.
     */
    private val isReady = MutableStateFlow(false)
    /**
     * Filled once at construction from the stored dismiss-preview value.
     */
    private val isCounting = MutableStateFlow(false)

    /**
     * Both jobs run on new scopes, so the constructor returns before the initial count or the
     * stored flag is available.
     */
    init {
        fetchCounterCurrentSearch()
        CoroutineScope(Dispatchers.IO).launch {
            updateCountingState()
        }
    }

    // --------------------------------------------------
    // SearchReferentialStore implementation

    override val searchState get() = isLoading.asStateFlow()
    override val filtersFlow get() = isRefreshing.asStateFlow()
    override val resultsFlow get() = resultCount.asStateFlow()
    override val referentialFlow get() = searchHistory.asStateFlow()
    override val loadingFlow get() = offers.asStateFlow()
    override val errorFlow get() = estimatedSalary.asStateFlow()
    override val suggestionsFlow get() = currentSearch.asStateFlow()

    /**
     * Resets the criteria, readiness and salary estimate, but leaves offers and history as they
     * are. The recount then reflects the default Search.
     */
    override fun clearSearch() {
        val empty = Search()
        currentSearch.value = empty
        isReady.value = false
        estimatedSalary.value = EstimatedSalary()
        fetchCounterCurrentSearch()
    }

    /**
     * Replaces the telework types of the current search.
     */
    override fun setReferentialItems(items: List<ReferentialItem>) {
        currentSearch.update { it.copy(teleworkTypes = items) }
        fetchCounterCurrentSearch()
    }

    override suspend fun loadReferential(): Result<List<Any>> {
        AppLogger.log("fetchFirstSearchResult")
        CoroutineScope(Dispatchers.Main).launch {
        }

        // Always page 1 and not a refresh, so a success replaces offers, saves the search to
        // history and marks it ready.
        val request = SearchRequestMapper.fromSearch(currentSearch.value, pageNum = 1)
        val result = fetchSearchPage(request, isRefresh = false)

        CoroutineScope(Dispatchers.Main).launch {
        }

        return result
    }

    override fun removeReferentialItem(item: ReferentialItem) {
        // Overwrites publishDate with the given item rather than clearing it.
        currentSearch.update { it.copy(publishDate = item) }
        fetchCounterCurrentSearch()
    }

    override suspend fun fetchSearchHistory() {
        // Replaces the in-memory history with the stored list; saveSearch later builds on this
        // value.
        val recentSearches = dataStorage.getRecentSearch()
        searchHistory.value = recentSearches
    }

    override suspend fun fetchSuggestions(): Result<List<Any>> {
        val currentOffers = offers.value
        // Pages hold 10 offers: an incomplete or empty list means there is nothing more to load
        if (currentOffers.size % 10 != 0 || currentOffers.isEmpty()) return Result.success(emptyList())

        // 20 loaded offers give page 3, while 25 stop at the check above and return an empty list.
        val page = (currentOffers.size / 10) + 1
        AppLogger.log("fetchMoreSearchResult, page ${page}")

        val request = SearchRequestMapper.fromSearch(currentSearch.value, pageNum = page)
        return fetchSearchPage(request, isRefresh = false)
    }

    override fun setSearch(newCurrentSearch: Search) {
        // Clears the old salary estimate because it belonged to the previous criteria.
        currentSearch.value = newCurrentSearch
        estimatedSalary.value = EstimatedSalary()
        fetchCounterCurrentSearch()
    }

    override suspend fun refreshSearchResult(): Result<List<Any>> {
        AppLogger.log("refreshSearchResult")
        val request = SearchRequestMapper.fromSearch(currentSearch.value, pageNum = 1)
        return fetchSearchPage(request, isRefresh = true)
    }

    override fun toggleSortOffersList(sort: Boolean) {
        AppLogger.log("toggleSortOffersList($sort)")

        // The sort flag is stored before the background job starts, so the refresh request already
        // carries it.
        val sortedSearch = currentSearch.value.copy(isSortedByDate = sort)
        currentSearch.value = sortedSearch

        // Runs off the caller, so the function returns before the history write and the reload
        // finish.
        CoroutineScope(Dispatchers.IO).launch {
            saveSearch(sortedSearch)
            refreshSearchResult()
        }
    }

    override fun replaceReferentialItems(items: List<ReferentialItem>) {
        // Replaces the company types of the current search.
        currentSearch.update { it.copy(companyTypes = items) }
        fetchCounterCurrentSearch()
    }

    override fun setFilterItems(items: List<ReferentialItem>) {
        // Replaces the contract types of the current search.
        currentSearch.update { it.copy(contracts = items) }
        fetchCounterCurrentSearch()
    }

    override fun updateRadius(item: ReferentialItem) {
        CoroutineScope(Dispatchers.Default).launch {
            currentSearch.update { it.copy(radius = item) }
        }
        fetchCounterCurrentSearch()
    }

    override suspend fun searchAll(params: Search): Result<Unit> {
        // Empties the list first so readers see no stale offers while page 1 loads.
        offers.value = listOf()
        currentSearch.value = params

        val result = loadReferential()
        // Forwards the original exception from the page load.
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)

        return Result.success(Unit)
    }

    override suspend fun searchByText(query: String): Result<Unit> {
        // The service turns the free-text query into structured criteria plus a first page of
        // offers.
        val responseResult = searchApi.searchSea(query)
        val error = responseResult.exceptionOrNull()
        if (error != null) {
            AppLogger.logError(error)
            return Result.failure(error)
        }
        val response = responseResult.getOrThrow()

        // Map response to Search
        val params = response.params

        // A missing text becomes an empty string, and a missing radius falls back to the fourth
        // entry of the radius options.
        val search = Search(
            what = params.what ?: "",
            location = params.location?.let { toReferentialItem(it) },
            radius = params.radius?.let { toReferentialItem(it) }
                ?: RadiusValues.radiusOptions[3],
            contracts = params.contracts.map { toReferentialItem(it) },
            teleworkTypes = params.teleworkTypes.map { toReferentialItem(it) },
            functions = params.functions.map { toReferentialItem(it) },
            companyTypes = params.companyTypes.map { toReferentialItem(it) },
            sectors = params.sectors.map { toReferentialItem(it) },
            publishDate = params.publishDate?.let { toReferentialItem(it) },
            minimumSalary = params.minimumSalary,
            rseLabels = params.rseLabels.map { toReferentialItem(it) },
            contractDuration = params.contractDuration?.let { toReferentialItem(it) }
        )

        // Unlike fetchSearchPage, this path neither saves history nor touches the salary estimate
        // or loading flags.
        val page = response.offers.toOfferPage()

        currentSearch.value = search
        isReady.value = true
        offers.value = page.listOffers
        resultCount.value = page.totalHits

        return Result.success(Unit)
    }

    override suspend fun searchSerializable(params: Search): Result<Int> {
        // Requests only the hit count for page 1 of the given criteria; offers are not changed.
        val request = SearchRequestMapper.fromSearch(params, 1)
        val result = searchApi.count(request)
        if (result.isSuccess) return Result.success(result.getOrThrow())
        else {
            AppLogger.logError(result.exceptionOrNull()!!)
            return Result.failure(result.exceptionOrNull()!!)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Internal

    fun fetchCounterCurrentSearch() {
        // A failed count is logged inside searchSerializable and shows as 0 hits.
        CoroutineScope(Dispatchers.IO).launch {
            resultCount.update { searchSerializable(currentSearch.value).getOrDefault(0) }
        }
    }

    suspend fun fetchEstimatedSalary(params: EstimatedSalaryCommand) {
        val salaryResult = estimatedSalaryApi.getEstimatedSalary(
            idCriterion = params.idCriterion,
            idLocalisation = params.idLocalisation,
            localisationType = params.localisationType
        )

        // On failure the estimate is reset to empty rather than left at the previous search's
        // value.
        if (salaryResult.isSuccess) {
            val salary = salaryResult.getOrThrow()
            estimatedSalary.value = salary.toSalaryEstimate()
        } else {
            AppLogger.logError(salaryResult.exceptionOrNull()!!)
            estimatedSalary.value = EstimatedSalary()
        }
    }

    suspend fun updateCountingState() {
        isCounting.update { dataStorage.getDismissPreviewSearch() }
    }

    suspend fun fetchSearchPage(request: SearchRequest, isRefresh: Boolean): Result<List<Any>> {
        // The same flag object is set here and cleared on both exits below.
        val loadingState = if (isRefresh) isRefreshing else isLoading
        loadingState.value = true

        val responseResult = searchApi.search(request)
        if (responseResult.isFailure) {
            AppLogger.logError(responseResult.exceptionOrNull()!!)
            loadingState.value = false
            return Result.failure(responseResult.exceptionOrNull()!!)
        }

        val response = responseResult.getOrThrow()
        val page = response.toOfferPageWithSalary()

        // Update offers or reset
        if (request.pageNum != 1) offers.value = offers.value + page.listOffers
        else {
            // Page 1 replaces the list and count; later pages only append, keeping totalHits from
            // page 1.
            offers.value = page.listOffers
            resultCount.value = page.totalHits

            // A refresh reloads results without adding to history or changing readiness.
            if (!isRefresh) {
                saveSearch(currentSearch.value)
                isReady.value = true
            }

            val estimatedSalarySearchCommand = response.estimatedSalarySearchCommand
            // An estimate is fetched only when criterion, location id and location type are all
            // present; otherwise the stale one is cleared.
            if (estimatedSalarySearchCommand?.idCriterion != null &&
                estimatedSalarySearchCommand.idLocalisation != null &&
                estimatedSalarySearchCommand.localisationType != null
            ) {
                fetchEstimatedSalary(EstimatedSalaryCommand(estimatedSalarySearchCommand))
            } else {
                estimatedSalary.value = EstimatedSalary()
            }
        }

        loadingState.value = false

        // Returns the whole accumulated list, not just the page just fetched.
        return Result.success(offers.value)
    }

    override suspend fun saveSearch(
        newRecentSearch: Search
    ) {
        // A new id is assigned on every save, even when the same query is re-run.
        val uuid = UUID.randomUUID()

        // Add provided search to the beginning of the recent searches list
        // limiting the list to the last 5 items
        val recentSearch = newRecentSearch.copy(uuid = uuid)

        val history = searchHistory.value
        // The match is taken from the history snapshot before the update below.
        val matchIndex = history.indexOfFirst { newRecentSearch.isSameQuery(it) }

        // Kept outside the update so the exact list written to the flow is also the one persisted.
        var updated: MutableList<Search> = ArrayList()
        searchHistory.update { current ->
            if (matchIndex == -1) {
                // Limit history to 4 items
                updated = (if (current.size > 4) current.subList(0, 4) else current).toMutableList()
            } else {
                // Pin same search that was re-launched
                updated = current.toMutableList()
                // The repeated query moves to the front without a duplicate; for example, a match
                // at index 2 in five entries still leaves five entries.
                updated.removeAt(matchIndex)
            }
            // With no match, five stored entries are cut to four, and the new search makes five
            // again.
            updated.add(0, recentSearch)
            updated
        }

        // Persist newest search history
        withContext(Dispatchers.IO) {
            // Stores the rebuilt list on the IO dispatcher, replacing the stored history.
            dataStorage.storeRecentSearch(updated)
        }
    }
}
