package api

import com.beldevan.android.api.request.myoffers.GetOfferListRequest
import com.beldevan.android.api.request.myoffers.ToggleBookmarkRequest
import com.beldevan.android.api.response.offer.ListOffersDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for bookmark and recommendation endpoints.
 */
interface MyOffersApi {

    /**
     * Get the list of bookmarked offer IDs for the current candidate.
     */
    @POST("MyOffers/GetIdOffersFromBookmarks")
    suspend fun getIdOffersFromBookmarks(): Result<List<Int>>

    /**
     * Get the list of bookmarked offers for the current candidate.
     */
    @POST("MyOffers/GetBookmarks")
    suspend fun getBookmarks(@Body request: GetOfferListRequest): Result<ListOffersDto>

    /**
     * Remove a bookmark for the given offer ID.
     */
    @POST("MyOffers/DeleteBookmark")
    suspend fun deleteBookmark(@Body request: ToggleBookmarkRequest): Result<Boolean>

    /**
     * Create a bookmark for the given offer ID.
     */
    @POST("MyOffers/CreateBookmark")
    suspend fun createBookmark(@Body request: ToggleBookmarkRequest): Result<Boolean>

    /**
     * Get recommended offers.
     */
    @POST("MyOffers/GetRecommendations")
    suspend fun getRecommendations(@Body request: GetOfferListRequest): Result<ListOffersDto>
}
