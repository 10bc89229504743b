package app.profile2

import app.offer.model.SerpOffer
import kotlinx.coroutines.flow.StateFlow

/** The candidate's bookmarked offers (MyOffersApi bookmarks), as MyBookmarksRepositoryImpl implements them. */
interface SearchFilterRepository {
    /** The number of bookmarks. */
    val selectedItems: StateFlow<Int>

    /** The bookmarked offers loaded so far. */
    val items: StateFlow<List<SerpOffer>>

    /** The ids of the bookmarked offers. */
    val filter: StateFlow<List<Int>>

    val isLoading: StateFlow<Boolean>
    val isRefreshing: StateFlow<Boolean>

    suspend fun fetchFirstBookmarkedOffers(isRefreshing: Boolean): Result<List<SerpOffer>>
    fun addToBookmarks(offer: SerpOffer)
    fun removeFromBookmarks(offer: SerpOffer)
    suspend fun fetchMoreBookmarkedOffers(): Result<List<SerpOffer>>
    fun clear()
    suspend fun fetchBookmarkedOffersIds(): Result<Unit>
}
