/*
 * Keeps a paged list of offers for one alert and publishes the list, its total count and two
 * loading flags as state flows for observers. Each public entry point first calls
 * checkAlertChanged, which clears the list and count when the alert id changes, and then calls
 * fetchAlertOffers. fetchAlertOffers asks the API for a page of ten, and handleSearchResponse
 * either replaces the list (page 1) or appends to it. fetchFirstAlertResults runs in a new IO
 * coroutine and returns nothing, so its results reach callers only through the flows.
 */
package app.repository

import api.AlertsApi
import app.offer.model.ListOffersResult as OfferPage
import app.offer.model.SerpOffer as Offer
import app.offers.mapper.toOfferPage
import app.repository.PagedCounter as AlertOffersRepository
import com.beldevan.android.api.request.alerts.GetOffersForAlertRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class AlertOffersRepositoryImpl(
    private val alertsApi: AlertsApi
) : AlertOffersRepository {

    /**
     * Holds the alert whose offers are in the lists; it starts at -1, so the first call with any
     * other id resets the state.
     */
    private var currentAlertId: Int? = -1

    private val _count = MutableStateFlow(0)
    /**
     * Total hits reported by the last first-page response; later pages do not change it.
     */
    override val count: StateFlow<Int> = _count.asStateFlow()

    private val _offers = MutableStateFlow<List<Offer>>(emptyList())
    override val offers: StateFlow<List<Offer>> = _offers.asStateFlow()

    private val _isFetchingMore = MutableStateFlow(false)
    override val isFetchingMore: StateFlow<Boolean> = _isFetchingMore.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    override val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Starts the fetch and returns at once; callers must observe offers, count and isFetchingMore
     * to see the outcome.
     */
    override fun fetchFirstAlertResults(alertId: Int) {
        AppLogger.d("fetchFirstAlertResults")

        CoroutineScope(Dispatchers.IO).launch {
            checkAlertChanged(alertId)
            fetchAlertOffers(
                GetOffersForAlertRequest(
                    alertId = alertId,
                    pageSize = 10,
                    pageNumber = 1
                ),
                false
            )
        }
    }

    override suspend fun fetchMoreAlertResults(alertId: Int): Result<List<Offer>> {
        checkAlertChanged(alertId)
        // Only a full last page (multiple of 10) means more results may exist
        return if (_offers.value.size % 10 != 0 || _offers.value.isEmpty()) {
            Result.success(emptyList())
        } else {
            val page = (_offers.value.size / 10) + 1
            AppLogger.d("fetchMoreAlertResults, page $page")

            fetchAlertOffers(
                GetOffersForAlertRequest(
                    alertId = alertId,
                    pageSize = 10,
                    pageNumber = page
                ),
                false
            )
        }
    }

    override suspend fun refreshAlertResults(alertId: Int): Result<List<Offer>> {
        AppLogger.d("refreshAlertResults")

        checkAlertChanged(alertId)
        return fetchAlertOffers(
            GetOffersForAlertRequest(
                alertId = alertId,
                pageSize = 10,
                pageNumber = 1
            ),
            true
        )
    }

    /**
     * Sets the loading flag chosen by isRefreshed and clears it on both the failure and success
     * paths, so observers never see a flag left on after a completed call.
     */
    private suspend fun fetchAlertOffers(
        request: GetOffersForAlertRequest,
        isRefreshed: Boolean
    ): Result<List<Offer>> {

        if (isRefreshed) {
            _isRefreshing.value = true
        } else {
            _isFetchingMore.value = true
        }

        val result = alertsApi.getOffersForAlert(request)
        if(result.isFailure){
            result.exceptionOrNull()?.let {
                AppLogger.e(it)
            }

            if (isRefreshed) {
                _isRefreshing.value = false
            } else {
                _isFetchingMore.value = false
            }
            // Mapping a failed Result keeps its exception, so callers still receive the error.
            return result.map { emptyList() }
        }

        val offerPage = result.getOrThrow().toOfferPage()
        handleSearchResponse(request, offerPage)

        if (isRefreshed) {
            _isRefreshing.value = false
        } else {
            _isFetchingMore.value = false
        }

        // Returns the whole accumulated list, not only the page just loaded.
        return Result.success(_offers.value)
    }

    private fun handleSearchResponse(
        request: GetOffersForAlertRequest,
        offerPage: OfferPage
    ) {
        val isFromFirstPage = request.pageNumber == 1
        val newOffers = offerPage.listOffers

        if (isFromFirstPage) {
            _offers.value = newOffers
            _count.value = offerPage.totalHits
        } else {
            // Appending assumes pages arrive in order; requesting a page twice would add its
            // offers twice.
            _offers.update { listOf(it, newOffers).flatten() }
        }
    }

    /**
     * Clearing here keeps offers of different alerts from being mixed and makes the page
     * calculation start again from page 1.
     */
    private suspend fun checkAlertChanged(alertId:Int) {
        if (currentAlertId == alertId) return

        _offers.value = emptyList()
        _count.value = 0
        currentAlertId = alertId // Update based on current alert

    }
}
