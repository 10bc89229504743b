/*
 * Declares the Retrofit endpoints for offer search. search and count post the same SearchRequest:
 * search returns offers with salary data and count returns an Int. searchSea posts a single String
 * named url as its body.
 */
package api

import com.beldevan.android.api.request.search.SearchRequest
import com.beldevan.android.api.response.offer.ListOffersDto
import com.beldevan.android.api.response.search.ListOffersWithSalaryCommandDto
import com.beldevan.android.api.response.search.SearchSeaDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchService {

    @POST("Offer/SearchOffer/Search")
    suspend fun search(@Body request: SearchRequest): Result<ListOffersWithSalaryCommandDto>

    @POST("Offer/SearchOffer/SearchSea")
    suspend fun searchSea(@Body url: String): Result<SearchSeaDto>

    @POST("Offer/SearchOffer/Count")
    suspend fun count(@Body request: SearchRequest): Result<Int>

    /**
     * Retrofit repeats idOffers once per list element, so the ids 3 and 7 are sent as
     * idOffers=3&idOffers=7.
     */
    @GET("Offer/SearchOffer/SearchByOfferIds")
    suspend fun searchByOfferIds(
        @Query("idOffers") idOffers: List<Int>
    ): Result<ListOffersDto>

}
