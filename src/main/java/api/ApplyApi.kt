/*
 * Declares Retrofit endpoints for the offer application flow, from checking an offer's apply URL
 * through submitting and saving account data to loading smart-apply form fields. Request objects
 * go as the POST body, while plain ids are sent as query parameters.
 */
package api

import com.beldevan.android.api.request.apply.ApplyRequest
import com.beldevan.android.api.request.apply.SelveNixRequest
import com.beldevan.android.api.request.apply.SaveCandidateAccountRequest
import com.beldevan.android.api.request.offerResponse.UpdateOfferResponseResumeRequestDTO
import com.beldevan.android.api.response.apply.ApplyResponse
import com.beldevan.android.api.response.apply.SmartApplyFieldDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApplyApi {

    /**
     * POST with no body: the offer id travels in the query string under the key idOffer.
     */
    @POST("Apply/ApplyUrl")
    suspend fun getApplyUrl(@Query("idOffer") offerId: Int): Result<Boolean>

    @POST("Apply/Apply")
    suspend fun apply(@Body request: ApplyRequest): Result<ApplyResponse>

    @POST("Apply/SaveCandidateAccount")
    suspend fun saveCandidateAccount(@Body request: SaveCandidateAccountRequest): Result<ApplyResponse>

    @POST("Apply/SelveNix")
    suspend fun selveNix(@Body request: SelveNixRequest): Result<ApplyResponse>

    @POST("Apply/UpdateOfferResponseResume")
    suspend fun updateOfferResponseResume(@Body request: UpdateOfferResponseResumeRequestDTO): Result<Unit>

    @GET("Apply/GetSmartApplyForm")
    suspend fun getSmartApplyForm(
        @Query("offerId") offerId: Int,
        @Query("offerIdApplication") offerIdApplication: Int,
    ): Result<List<SmartApplyFieldDto>>
}
