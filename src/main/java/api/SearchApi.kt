/*
 * Reads the candidate's search preferences and updates them with one POST call.
 */
package api

import com.beldevan.android.api.request.candidate.UpdateMySearchRequest
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.api.response.candidate.MySearchDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * API for the candidate's search preferences.
 */
interface SearchApi {

    @GET("Candidate/MySearch/GetMySearch")
    suspend fun getMySearch(): Result<MySearchDto>

    /**
     * Answers with the whole MyProfileDto rather than a MySearchDto, like the other candidate
     * update calls.
     */
    @POST("Candidate/MySearch/UpdateMySearch")
    suspend fun updateMySearch(@Body request: UpdateMySearchRequest): Result<MyProfileDto>
}
