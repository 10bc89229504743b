/*
 * Declares Retrofit calls that list, upsert and delete the candidate's experiences. Upsert returns
 * no payload, so the stored entry is seen only by listing again.
 */
package api

import com.beldevan.android.api.request.milenia.UpsertExperienceRequestDTO
import com.beldevan.android.api.response.milenia.GetMyExperiencesResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Experience-related API calls.
 */
interface ExperienceApi {

    @GET("Candidate/MyExperience/GetMyExperiences")
    suspend fun getMyExperiences(): Result<GetMyExperiencesResponseDTO>

    @POST("Candidate/MyExperience/UpsertExperience")
    suspend fun upsertExperience(
        @Body request: UpsertExperienceRequestDTO,
    ): Result<Unit>

    /**
     * HTTP DELETE with the id in the query string; no body is sent.
     */
    @DELETE("Candidate/MyExperience/DeleteExperience")
    suspend fun deleteExperience(
        @Query("id") id: Long,
    ): Result<Unit>
}
