/*
 * Keeps a paged list of the user's offers from MyOffersApi in StateFlows that callers observe,
 * along with the total hit count, a loading flag, a refreshing flag and a sort-by-date flag
 * persisted in DataStorage. Both the first-page fetch and the next-page fetch build a request and
 * pass it to fetchOffers, which raises one busy flag, then replaces or appends to the list and
 * returns it. Changing the filter persists the new value and reloads page one as a refresh. clear
 * resets all five flows and the stored flag.
 */
package app.repository

import api.MyOffersApi
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.offer.model.SerpOffer as OfferSummary
import app.offers.mapper.toOfferPage
import com.beldevan.android.api.request.myoffers.GetOfferListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Rows requested per page. The same value is used to work out the next page number and whether the
 * last page came back full.
 */
private const val PAGE_SIZE = 10

internal class MyOffersRepositoryImpl(
    private val myOffersApi: MyOffersApi,
    private val dataStorage: DataStorage,
    dispatcherProvider: CoroutineDispatcherProvider,
) : ReferentialDataSource {

    /**
     * Holds every page loaded so far, concatenated in order. Its size drives pagination in
     * fetchMoreSuggestedOffers.
     */
    private val suggestedOffers = MutableStateFlow<List<OfferSummary>>(emptyList())
    /**
     * Total hits reported by the server. It is set only when page one loads.
     */
    private val count = MutableStateFlow(0)
    private val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    private val filterEnabled = MutableStateFlow(false)

    init {
        // Reads the stored sort flag in the background. Until that read completes, requests carry
        // the initial value false.
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            filterEnabled.update { dataStorage.getMyOffersIsStoredByDate() }
        }
    }

    override fun getLoading(): StateFlow<Boolean> {
        return isLoading.asStateFlow()
    }

    override fun getRefreshing(): StateFlow<Boolean> {
        return isRefreshing.asStateFlow()
    }

    override fun getSuggestedOffers(): StateFlow<List<OfferSummary>> {
        return suggestedOffers.asStateFlow()
    }

    override fun getCount(): StateFlow<Int> {
        return count.asStateFlow()
    }

    override fun getFilterEnabled(): StateFlow<Boolean> {
        return filterEnabled.asStateFlow()
    }

    override suspend fun updateFilter(enabled: Boolean) {
        // The flag is set before the reload so that the page-one request built in
        // fetchFirstSuggestedOffers carries the new value.
        filterEnabled.value = enabled
        withContext(Dispatchers.IO) {
            dataStorage.storeMyOffersIsSortedByDate(enabled)
        }
        fetchFirstSuggestedOffers(
            isRefreshing = true,
        )
    }

    override suspend fun fetchMoreSuggestedOffers(): Result<List<OfferSummary>> {
        val currentOffers = suggestedOffers.value
        // A partial (or empty) page means there is nothing more to load
        if (currentOffers.size % PAGE_SIZE != 0 || currentOffers.isEmpty()) {
            return Result.success(emptyList())
        }

        // Example: 20 loaded offers give page 3. With 25 offers, the check above would already
        // have returned an empty list.
        val page = currentOffers.size / PAGE_SIZE + 1
        AppLogger.debug("fetchMoreSuggestedOffers, page $page")

        return fetchOffers(
            getOfferListRequest = GetOfferListRequest(
                pageNumber = page,
                rowspPage = PAGE_SIZE,
                isSortedByDate = filterEnabled.value,
            ),
            isRefreshing = false,
        )
    }

    override suspend fun fetchFirstSuggestedOffers(
        isRefreshing: Boolean,
    ): Result<List<OfferSummary>> {
        AppLogger.debug("fetchFirstSuggestedOffers")

        return fetchOffers(
            getOfferListRequest = GetOfferListRequest(
                pageNumber = 1,
                rowspPage = PAGE_SIZE,
                isSortedByDate = filterEnabled.value,
            ),
            isRefreshing = isRefreshing,
        )
    }

    override suspend fun clear() {
        suggestedOffers.value = emptyList()
        count.value = 0
        isLoading.value = false
        isRefreshing.value = false
        filterEnabled.value = false
        withContext(Dispatchers.IO) {
            // Writing false to storage as well means the next init read also starts unfiltered.
            dataStorage.storeMyOffersIsSortedByDate(false)
        }
    }

    private suspend fun fetchOffers(
        getOfferListRequest: GetOfferListRequest,
        isRefreshing: Boolean,
    ): Result<List<OfferSummary>> {
        // When isRefreshing is true the refreshing flag is toggled, otherwise the loading flag, so
        // each can drive its own indicator.
        val updatingState = if (isRefreshing) this.isRefreshing else this.isLoading
        updatingState.emit(true)
        AppLogger.debug("log request : $getOfferListRequest.")
        // On failure the flag is lowered and the function returns from inside the fold lambda, so
        // the list and count stay untouched.
        val myOffersPage = myOffersApi.getRecommendations(getOfferListRequest).fold(
            onSuccess = { myOffersPageDto ->
                myOffersPageDto.toOfferPage()
            },
            onFailure = { exception ->
                AppLogger.warning(exception)
                updatingState.emit(false)
                return Result.failure(exception)
            },
        )

        // Page one replaces both the list and the count. Later pages are appended and keep the
        // existing count.
        if (getOfferListRequest.pageNumber == 1) {
            suggestedOffers.value = myOffersPage.listOffers
            this.count.value = myOffersPage.totalHits
        } else {
            suggestedOffers.value =
                listOf(suggestedOffers.value, myOffersPage.listOffers).flatten()
        }
        updatingState.emit(false)
        return Result.success(suggestedOffers.value)
    }

}
