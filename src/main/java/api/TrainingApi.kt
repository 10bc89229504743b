/*
 * Declares Retrofit calls that list, upsert and delete the candidate's trainings, mirroring the
 * experience calls. Upsert returns no payload, so a saved entry shows only when listed again.
 */
package api

import com.beldevan.android.api.request.milenia.UpsertTrainingRequestDTO
import com.beldevan.android.api.response.milenia.GetMyTrainingsResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Training-related API calls.
 */
interface TrainingApi {

    @GET("Candidate/MyTraining/GetMyTrainings")
    suspend fun getMyTrainings(): Result<GetMyTrainingsResponseDTO>

    @POST("Candidate/MyTraining/UpsertTraining")
    suspend fun upsertTraining(
        @Body request: UpsertTrainingRequestDTO,
    ): Result<Unit>

    /**
     * HTTP DELETE with the id in the query string.
     */
    @DELETE("Candidate/MyTraining/DeleteTraining")
    suspend fun deleteTraining(
        @Query("id") id: Long,
    ): Result<Unit>
}
