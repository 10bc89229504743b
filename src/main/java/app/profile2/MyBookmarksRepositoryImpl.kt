package app.profile2

import api.MyOffersApi
import app.core.CoroutineDispatcherProvider
import app.offer.model.SerpOffer
import app.offers.mapper.toOfferPage
import com.beldevan.android.api.request.myoffers.GetOfferListRequest
import com.beldevan.android.api.request.myoffers.ToggleBookmarkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Keeps the bookmarked offers, their ids and their count in sync with the server
 */
class MyBookmarksRepositoryImpl(
    private val myOffersApi: MyOffersApi,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : SearchFilterRepository {

    /**
     * This holds the bookmark count. A first-page load sets it from the server total, and each add
     * or remove moves it by one.
     */
    private val _selectedItems = MutableStateFlow(0)
    private val _items = MutableStateFlow<List<SerpOffer>>(emptyList())
    private val _filter = MutableStateFlow<List<Int>>(emptyList())
    private val _isLoading = MutableStateFlow(false)
    private val _isRefreshing = MutableStateFlow(false)

    override val selectedItems: StateFlow<Int>
        get() = _selectedItems.asStateFlow()

    override val items: StateFlow<List<SerpOffer>>
        get() = _items.asStateFlow()

    override val filter: StateFlow<List<Int>>
        get() = _filter.asStateFlow()

    override val isLoading: StateFlow<Boolean>
        get() = _isLoading.asStateFlow()

    override val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing.asStateFlow()

    /**------------------------------------------------------------------
     * INTERACTION WITH UI
     *------------------------------------------------------------------*/

    override suspend fun fetchFirstBookmarkedOffers(isRefreshing: Boolean): Result<List<SerpOffer>> {
        AppLogger.debug("fetchFirstBookmarkedOffers")
        // Send first request to get the bookmarked offers
        val firstPageRequest = GetOfferListRequest(
            /* pageNumber = */ 1,
            /* pageSize = */ 10,
            false,
        )

        return sendGetOffersRequest(request = firstPageRequest, isRefreshing = isRefreshing)
    }

    override fun addToBookmarks(offer: SerpOffer) {
        AppLogger.debug("addToBookmarks: offer ${offer.offerId}")

        val request = ToggleBookmarkRequest(offer.offerId)
        // The call runs on a new scope that the caller does not wait for. The outcome shows only
        // through the flows.
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            val addToBookmarksResponse = myOffersApi.createBookmark(request)

            addToBookmarksResponse.exceptionOrNull()?.let {
                AppLogger.error(it)
                return@launch
            }

            // A false response leaves the local state unchanged and logs nothing.
            if (addToBookmarksResponse.getOrThrow()) {
                // Successfully added to bookmarks on server -> add to local list
                _items.emit(listOf(listOf(offer), _items.value).flatten())
                // Also update Bookmarked ids
                _filter.emit(listOf(listOf(offer.offerId), _filter.value).flatten())
                _selectedItems.emit(_selectedItems.value + 1)
            }
        }
    }

    override fun removeFromBookmarks(offer: SerpOffer) {
        AppLogger.debug("removeFromBookmarks: offer ${offer.offerId}")

        val request = ToggleBookmarkRequest(offer.offerId)
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            val addToBookmarksResponse = myOffersApi.deleteBookmark(request)

            addToBookmarksResponse.exceptionOrNull()?.let {
                AppLogger.error(it)
                return@launch
            }
            if (addToBookmarksResponse.getOrThrow()) {
                // Successfully removed from bookmarks on server -> remove from local list
                _items.emit(_items.value.filter { it.offerId != offer.offerId })
                // Also update Bookmarked ids
                _filter.emit(_filter.value.filter { it != offer.offerId })
                _selectedItems.emit(_selectedItems.value - 1)
            }
        }
    }

    override suspend fun fetchMoreBookmarkedOffers(): Result<List<SerpOffer>> {
        // Since the API is returning 10 offer per page, we can compute the next page number
        val countBookmarks = _items.value.size
        // Paging relies on every page holding 10 offers. With 20 items loaded, the next request is
        // page 3. An empty list or a count such as 23 returns an empty success without calling the
        // server, and the local lists stay as they are.
        return if (countBookmarks % 10 == 0 && countBookmarks > 0) { // if number of bookmarks is not multiple of 10, the user may have deleted offers before -> so a different page size must be used
            // this is the page number after the ones already fetched and displayed
            val nextPage = countBookmarks / 10 + 1
            AppLogger.debug("fetchMoreBookmarkedOffers, page $nextPage")

            val pagedRequest = GetOfferListRequest(
                /* pageNumber = */ nextPage,
                /* pageSize = */ 10,
                false,
            )
            sendGetOffersRequest(request = pagedRequest, isRefreshing = false)
        } else {
            // Handle case where the user deleted offers before, so we can not compute the correct page number to request
            Result.success(listOf())
        }
    }

    /**
     * The loading and refreshing flags are left as they are.
     */
    override fun clear() {
        _items.update { emptyList() }
        _filter.update { emptyList() }
        _selectedItems.update { 0 }
    }

    /**
     * Fetches ids of all bookmarked offers and store locally
     */
    override suspend fun fetchBookmarkedOffersIds(): Result<Unit> {
        AppLogger.debug("fetchBookmarkedOffersIds")

        val bookmarksIdsFetchResult = myOffersApi.getIdOffersFromBookmarks()
        bookmarksIdsFetchResult.exceptionOrNull()?.let {
            AppLogger.error(it)
            return Result.failure(it)
        }

        // This replaces the ids with the server's full set and leaves the items and the count
        // untouched.
        _filter.emit(bookmarksIdsFetchResult.getOrThrow())

        return Result.success(Unit)
    }

    /**------------------------------------------------------------------
     * INTERNAL
     *------------------------------------------------------------------*/

    /**
     * Send a 'getBookmarksOffers' to the server
     */
    suspend fun sendGetOffersRequest(request: GetOfferListRequest, isRefreshing: Boolean): Result<List<SerpOffer>> {
        // A refresh toggles only the refreshing flag and any other load toggles only the loading
        // flag. Both paths set the flag back to false before returning.
        val stateFlow = if (isRefreshing) this._isRefreshing else this._isLoading
        stateFlow.emit(true)
        val getOffersApiResponse = myOffersApi.getBookmarks(request)
        getOffersApiResponse.exceptionOrNull()?.let {
            AppLogger.error(it)
            stateFlow.emit(false)
            return Result.failure(it)
        }

        val offerPage = getOffersApiResponse.getOrThrow().let { it.toOfferPage() }

        val bookmarks = offerPage.listOffers

        // Later pages are appended to the loaded items. The first page replaces the items and the
        // count and adds its ids, so a refresh drops the items loaded earlier.
        if (request.pageNumber != 1) {
            this._items.emit(listOf(this._items.value, bookmarks).flatten())
        } else {
            // If loading first page, reset the local bookmarks to prevent any bug
            this._items.emit(bookmarks)
            // The ids of the first page are merged into the stored ids, keeping any full set stored
            // by fetchBookmarkedOffersIds.
            this._filter.emit((bookmarks.map { it.offerId } + this._filter.value).distinct())
            // The count comes from the server's total, not the list size. With 35 bookmarks, 10
            // items are loaded and the count is 35.
            this._selectedItems.emit(offerPage.totalHits)
        }

        stateFlow.emit(false)
        return Result.success(this._items.value)
    }
}
