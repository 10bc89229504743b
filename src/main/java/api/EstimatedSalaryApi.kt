/*
 * Fetches an estimated salary for one criterion and one localisation.
 */
package api

import com.beldevan.android.api.response.offer.EstimatedSalaryDto
import retrofit2.http.GET
import retrofit2.http.Query

interface EstimatedSalaryApi {

    /**
     * All three arguments go in the query string with capitalised keys.
     */
    @GET("EstimatedSalary/Get")
    suspend fun getEstimatedSalary(
        @Query("IdCriterion") idCriterion: Long,
        @Query("IdLocalisation") idLocalisation: Long,
        @Query("LocalisationType") localisationType: String,
    ): Result<EstimatedSalaryDto>
}
