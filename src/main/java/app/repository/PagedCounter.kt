package app.repository

import app.offer.model.SerpOffer
import kotlinx.coroutines.flow.StateFlow

/**
 * The alert results repository (AlertOffersRepositoryImpl): offers of one alert, ten a page.
 */
interface PagedCounter {
    val count: StateFlow<Int>

    val offers: StateFlow<List<SerpOffer>>

    val isFetchingMore: StateFlow<Boolean>

    val isRefreshing: StateFlow<Boolean>

    fun fetchFirstAlertResults(alertId: Int)

    suspend fun fetchMoreAlertResults(alertId: Int): Result<List<SerpOffer>>

    suspend fun refreshAlertResults(alertId: Int): Result<List<SerpOffer>>
}
