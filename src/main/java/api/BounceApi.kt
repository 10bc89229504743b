/*
 * Declares Retrofit POST endpoints for bounce prompts: asking which bounce type comes next,
 * loading the content for the create-alert, SelveNix and CV opt-in variants, and submitting the CV
 * opt-in. The three loaders share GetBounceRequest as body, but each returns its own response
 * type.
 */
package api

import com.beldevan.android.api.request.bounce.GetBounceRequest
import com.beldevan.android.api.request.bounce.GetNextBounceRequest
import com.beldevan.android.api.request.bounce.SubmitBounceOptinCvRequest
import com.beldevan.android.api.response.bounce.BounceTypeDto
import com.beldevan.android.api.response.bounce.GetBounceCreateAlertResponse
import com.beldevan.android.api.response.bounce.GetBounceSelveNixResponse
import com.beldevan.android.api.response.bounce.GetBounceOptinCvResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BounceApi {

    @POST("Bounce/GetBounceCreateAlert")
    suspend fun getBounceCreateAlert(@Body request: GetBounceRequest): Result<GetBounceCreateAlertResponse>


    /**
     * Only this method here submits rather than loads, and the server's answer is a bare Boolean.
     */
    @POST("Bounce/SubmitBounceOptinCv")
    suspend fun submitBounceOptinCv(@Body request: SubmitBounceOptinCvRequest): Result<Boolean>


    @POST("Bounce/GetNextBounce")
    suspend fun getNextBounce(@Body request: GetNextBounceRequest): Result<BounceTypeDto>

    @POST("Bounce/GetBounceSelveNix")
    suspend fun getBounceSelveNix(@Body request: GetBounceRequest): Result<GetBounceSelveNixResponse>

    @POST("Bounce/GetBounceOptinCv")
    suspend fun getBounceOptinCv(@Body request: GetBounceRequest): Result<GetBounceOptinCvResponse>
}
