package app.repository

import app.offer.model.SerpOffer
import kotlinx.coroutines.flow.StateFlow

/** The offers of one alert (AlertsApi GetOffersForAlert), as AlertOffersRepositoryImpl implements them. */
interface AlertOffersRepository {
    /** The total number of offers of the alert. */
    val count: StateFlow<Int>

    /** The offers loaded so far. */
    val offers: StateFlow<List<SerpOffer>>

    val isFetchingMore: StateFlow<Boolean>
    val isRefreshing: StateFlow<Boolean>

    /** Loads the first page in the background. */
    fun fetchFirstAlertResults(alertId: Int)

    suspend fun fetchMoreAlertResults(alertId: Int): Result<List<SerpOffer>>
    suspend fun refreshAlertResults(alertId: Int): Result<List<SerpOffer>>
}
