/*
 * Declares Retrofit calls to load one offer by id and to list offers similar to those described by
 * a GetSimilarOffersRequest.
 */
package api

import com.beldevan.android.api.request.offer.GetSimilarOffersRequest
import com.beldevan.android.api.response.offer.ListOffersDto
import com.beldevan.android.api.response.offer.OfferDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OffersApi {

    @GET("Offer/GetOfferById")
    suspend fun getOfferById(
        @Query("offerId") offerId: Int,
    ): Result<OfferDto>

    /**
     * Returns ListOffersDto, the same type the alerts offer listing returns.
     */
    @POST("Offer/GetSimilarOffers")
    suspend fun getSimilarOffers(@Body request: GetSimilarOffersRequest): Result<ListOffersDto>
}
