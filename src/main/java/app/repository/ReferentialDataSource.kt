package app.repository

import app.offer.model.SerpOffer
import kotlinx.coroutines.flow.StateFlow

/**
 * The offers recommended to the candidate (MyOffersApi GetRecommendations), optionally sorted by
 * date, as MyOffersRepositoryImpl implements them.
 */
interface ReferentialDataSource {
    fun getLoading(): StateFlow<Boolean>
    fun getRefreshing(): StateFlow<Boolean>
    fun getSuggestedOffers(): StateFlow<List<SerpOffer>>

    /** The total number of recommended offers. */
    fun getCount(): StateFlow<Int>

    /** Whether the offers are sorted by date (a stored choice). */
    fun getFilterEnabled(): StateFlow<Boolean>

    /** Sorts by date or not, and reloads. */
    suspend fun updateFilter(enabled: Boolean)

    suspend fun fetchMoreSuggestedOffers(): Result<List<SerpOffer>>
    suspend fun fetchFirstSuggestedOffers(isRefreshing: Boolean): Result<List<SerpOffer>>
    suspend fun clear()
}
