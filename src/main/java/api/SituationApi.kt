package api

import com.beldevan.android.api.request.candidate.UpdateMySituationRequest
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.api.response.candidate.MySituationDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * API for candidate situation related endpoints.
 */
interface SituationApi {

    /**
     * Get the current candidate's situation.
     */
    @GET("Candidate/MySituation/GetMySituation")
    suspend fun getMySituation(): Result<MySituationDto>

    /**
     * Update the current candidate's situation.
     */
    @POST("Candidate/MySituation/UpdateMySituation")
    suspend fun updateMySituation(@Body request: UpdateMySituationRequest): Result<MyProfileDto>
}
