/*
 * Declares Retrofit calls over the candidate's offer responses: ids of applied offers, a paged
 * list, one response by id, and an update carrying a survey that returns the updated response.
 */
package api

import com.beldevan.android.api.request.offerResponse.SaveOfferResponseRequest
import com.beldevan.android.api.response.offerResponse.ListOfferResponsesDto
import com.beldevan.android.api.response.offerResponse.OfferResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OfferResponsesApi {

    @GET("OfferResponse/GetIdOffersFromOffersApplied")
    suspend fun getIdOffersFromOffersApplied(): Result<List<Int>>

    /**
     * The Kotlin names differ from the wire keys: pageIndex goes out as pageNumber and pageSize as
     * rowspPage.
     */
    @GET("OfferResponse/GetOfferResponses")
    suspend fun getOfferResponses(
        @Query("pageNumber") pageIndex: Int,
        @Query("rowspPage") pageSize: Int,
    ): Result<ListOfferResponsesDto>

    @GET("OfferResponse/GetOfferResponseById")
    suspend fun getOfferResponseById(
        @Query("idRo") offerResponseId: Int,
    ): Result<OfferResponseDto>

    @POST("OfferResponse/UpdateOfferResponseWithSurvey")
    suspend fun updateOfferResponseWithSurvey(
        @Body saveOfferResponseRequest: SaveOfferResponseRequest,
    ): Result<OfferResponseDto>
}
