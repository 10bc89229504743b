/*
 * Keeps search filter state for each company and loads that company's details and offer pages.
 * Each id has a saved filter state that page requests use, a current state that the store and
 * replace methods edit, an offer count, and a shared flow of page results. loadItems copies the
 * current state into the saved one and fetches page 1. evictItems copies the saved state back over
 * the current one. Every change to the current state starts a background count request that
 * updates the counter.
 */
package app.repository

import api.SearchService
import app.cache2.CacheContract
import app.company.media2.Company
import app.company.media2.CompanyLocation
import app.company.media2.SearchOfferCompany
import app.offer.model.ListOffersResult
import app.offers.mapper.toOfferPageWithSalary
import com.beldevan.android.api.request.search.SearchRequest
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.company.CompanyNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class CompanyRepositoryImpl(
    private val searchApi: SearchService,
    private val companyCache: CacheContract<Int, Company>,
): ItemCache{

    /**
     * Holds the filters that page requests use; it changes only in loadItems and invalidateItems.
     */
    private val savedStates = HashMap<Int, MutableStateFlow<SearchOfferCompany>>()
    /**
     * Holds the filters being edited, which may differ from the saved ones until loadItems copies
     * them over.
     */
    private val currentStates = HashMap<Int, MutableStateFlow<SearchOfferCompany>>()
    /**
     * Holds the offer count for the current filters, so the count tracks edits before they are
     * applied.
     */
    private val counterStates = HashMap<Int, MutableStateFlow<Int>>()
    private val pageChannels = HashMap<Int, MutableSharedFlow<PagedResult<ListOffersResult>>>()

    /**
     * A cache miss that returns null becomes CompanyNotFoundException. A failed result and an
     * exception thrown by await are both logged and returned as failures.
     */
    override suspend fun fetchItems(companyId: Int): Result<Company> {
        return try {
            val result = companyCache.getAsync(companyId).await()
            return result.fold(
                onSuccess = { company ->
                    company?.let{
                        Result.success(it)
                    } ?: Result.failure(CompanyNotFoundException())
                },
                onFailure = {
                    AppLogger.logHolder.error(it)
                    Result.failure(it)
                }
            )
        } catch (ex: Exception) {
            AppLogger.logHolder.error(ex)
            Result.failure(ex)
        }
    }

    override suspend fun fetchItemPage(companyId: Int, page: Int): PagedResult<ListOffersResult> {
        AppLogger.logHolder.info("fetchFirstCompanyOffers for ${getSavedState(companyId).value.companyId}, page $page")
        // Collectors see Loading first and then the Success or Error that this call emits.
        observePagedItems(companyId).tryEmit(PagedResult.Loading)
        // The request uses the saved state, so current edits have no effect on pages until
        // loadItems. The page number is set after the request is built.
        val request = SearchRequestBuilder.buildRequest(getSavedState(companyId).value).also { it.pageNum = page }
        return searchApi.search(request)
            .fold(
                onSuccess = { PagedResult.Success(it.toOfferPageWithSalary()) },
                onFailure = { PagedResult.Error(it)}
            ).also { observePagedItems(companyId).tryEmit(it) }
    }

    override fun observePagedItems(id: Int): MutableSharedFlow<PagedResult<ListOffersResult>> {
        if (pageChannels.containsKey(id).not()) {
            // With a replay of 3, a late collector still gets the last three results, such as
            // Init, Loading and Success.
            pageChannels[id] = MutableSharedFlow(3)
            pageChannels[id]!!.tryEmit(PagedResult.Init)
        }
        return pageChannels[id]!!
    }

    override fun observeItemCount(id: Int): StateFlow<SearchOfferCompany> =
        getCurrentState(id).asStateFlow()

    override fun observeItems(id: Int): MutableStateFlow<Int> =
        getCounterFlow(id)

    override fun storeItems(id: Int, withList: List<ReferentialItem>) {
        // Each edit replaces one filter list on the current state and then recounts. Here it is
        // contracts; replaceItems sets categories and storeItemList sets localisations.
        getCurrentState(id).value = getCurrentState(id).value.copy(contracts = withList)
        updateCounter(id)
    }

    override fun replaceItems(id: Int, withList: List<ReferentialItem>) {
        getCurrentState(id).value = getCurrentState(id).value.copy(categories = withList)
        updateCounter(id)

    }

    override fun storeItemList(id: Int, withList: ArrayList<CompanyLocation>) {
        getCurrentState(id).value = getCurrentState(id).value.copy(localisations = withList)
        updateCounter(id)

    }

    override suspend fun loadItems(id: Int): PagedResult<ListOffersResult> {
        // The current filters are copied into the saved state before the fetch, so page 1 is built
        // from them.
        getSavedState(id).value = getCurrentState(id).value.copy()
        observePagedItems(id).tryEmit(PagedResult.Init)
        return fetchItemPage(id, 1)
    }

    override fun evictItems(id: Int) {
        // Drops unapplied edits by restoring the last applied filters, then recounts them.
        getCurrentState(id).value = getSavedState(id).value.copy()
        updateCounter(id)
    }

    override fun invalidateItems(id: Int) {
        // Resets both states to an unfiltered search for this id, and resets the page flow to
        // Init.
        getSavedState(id).value = SearchOfferCompany(id)
        getCurrentState(id).value = SearchOfferCompany(id)
        observePagedItems(id).tryEmit(PagedResult.Init)
        updateCounter(id)
    }

    override fun clearItems(id: Int) {
        // Clears only the edited filters. The saved state is left as it is, so evictItems can
        // still restore it.
        getCurrentState(id).value = SearchOfferCompany(getSavedState(id).value.companyId)
        updateCounter(id)
    }

    private fun updateCounter(id: Int) {
        // Each call launches its own coroutine on a new scope, so several counts can run at once.
        CoroutineScope(Dispatchers.IO).launch {
            val flow = getCounterFlow(id)
            // Retries until the count is stored without a concurrent change of the counter
            do {
                val oldValue = flow.value
                // If the count request fails, 0 is stored as the count.
                val newValue = requestCountSearch(
                    request = getCurrentState(id).value
                ).getOrElse { 0 }
            } while (flow.compareAndSet(oldValue, newValue).not())
        }
    }

    /**
     * Like the two state getters below, this creates the entry on first use, so every id reads a
     * value at once; the counter starts at 0.
     */
    private fun getCounterFlow(jobId: Int): MutableStateFlow<Int> {
        if (counterStates.containsKey(jobId).not())
            counterStates[jobId] = MutableStateFlow(0)

        return counterStates[jobId]!!
    }

    private fun getSavedState(jobId: Int): MutableStateFlow<SearchOfferCompany> {
        if (savedStates.containsKey(jobId).not())
            savedStates[jobId] = MutableStateFlow(SearchOfferCompany(jobId))

        return savedStates[jobId]!!
    }

    private fun getCurrentState(jobId: Int): MutableStateFlow<SearchOfferCompany> {
        if (currentStates.containsKey(jobId).not())
            currentStates[jobId] = MutableStateFlow(SearchOfferCompany(jobId))

        return currentStates[jobId]!!
    }

    /**
     * A failed count is logged here and still returned, so updateCounter can fall back to 0.
     */
    private suspend fun requestCountSearch(request: SearchOfferCompany): Result<Int> {
        return SearchRequestBuilder.buildRequest(request)
            .let { searchApi.count(it) }
            .apply { exceptionOrNull()?.let { AppLogger.logHolder.error(it) } }
    }

    private object SearchRequestBuilder {
        fun buildRequest(companyOffers: SearchOfferCompany): SearchRequest {
            // Pages hold 10 offers. An empty filter list leaves its request field unset; for
            // example, with no contracts, contractTypes is never assigned.
            return SearchRequest(companyOffers.companyId, pageSize = 10).apply {
                if (companyOffers.localisations.isNotEmpty())
                    locationLabels = companyOffers.localisations.map { it.label }
                if (companyOffers.contracts.isNotEmpty())
                    contractTypes = companyOffers.contracts.map { it.shortUri }
                if (companyOffers.categories.isNotEmpty())
                    functions = companyOffers.categories.map { it.shortUri }
            }
        }
    }
}
