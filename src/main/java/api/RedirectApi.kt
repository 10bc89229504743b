/*
 * Declares Retrofit POST calls that resolve a redirection token into its item and fetch
 * offer-response follow-up data.
 */
package api

import com.beldevan.android.api.request.redirect.GetOfferResponseFollowUpRequest
import com.beldevan.android.api.response.redirection.GetOfferResponseFollowUpResponse
import com.beldevan.android.api.response.redirection.RedirectionTokenDto
import retrofit2.http.Body
import retrofit2.http.POST

interface RedirectApi {

    /**
     * The token is the whole request body, not a query parameter.
     */
    @POST("Common/Redirect/GetRedirectionItem")
    suspend fun getRedirectionItem(@Body token: String): Result<RedirectionTokenDto>

    @POST("Common/Redirect/OfferResponseFollowUp")
    suspend fun getOfferResponseFollowUp(@Body request: GetOfferResponseFollowUpRequest): Result<GetOfferResponseFollowUpResponse>
}
