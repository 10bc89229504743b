/*
 * Declares Retrofit endpoints for job alerts: fetching one by hash or the whole list, upsert,
 * status change, deletion and the offers an alert matches. Paths resolve against the client's base
 * URL, and every method wraps its payload in a Kotlin Result.
 */
package api

import com.beldevan.android.api.request.alerts.GetOffersForAlertRequest
import com.beldevan.android.api.request.alerts.SetAlertStatusRequest
import com.beldevan.android.api.request.alerts.UpsertAlertRequest
import com.beldevan.android.api.response.alerts.AlertDto
import com.beldevan.android.api.response.offer.ListOffersDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AlertsApi {

    @GET("Alerts/Alerts/GetAlertByHash")
    suspend fun getAlertByHash(
        @Query("alertHash") alertHash: String,
    ): Result<AlertDto>

    @GET("Alerts/Alerts/GetAlertsList")
    suspend fun getAlertsList(): Result<List<AlertDto>>

    /**
     * The id is sent as the whole request body, not as a query parameter.
     */
    @POST("Alerts/Alerts/DeleteAlert")
    suspend fun deleteAlert(@Body alertId: String): Result<Unit>

    /**
     * Get offers for an alert (POST used).
     */
    @POST("Alerts/Alerts/GetOffersForAlert")
    suspend fun getOffersForAlert(@Body request: GetOffersForAlertRequest): Result<ListOffersDto>

    @POST("Alerts/Alerts/SetAlertStatus")
    suspend fun setAlertStatus(@Body request: SetAlertStatusRequest): Result<Unit>

    /**
     * Create or update an alert.
     */
    @POST("Alerts/Alerts/UpsertAlert")
    suspend fun upsertAlert(@Body request: UpsertAlertRequest): Result<AlertDto>
}
