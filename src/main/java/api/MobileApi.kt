/*
 * Declares Retrofit POST calls for fetching the candidate's notifications, setting app
 * notification statuses and registering the device.
 */
package api

import com.beldevan.android.api.request.device.TrackDeviceRequest
import com.beldevan.android.api.request.mobile.SetAppNotificationStatusRequest
import com.beldevan.android.api.response.device.CandidateNotifDto
import retrofit2.http.Body
import retrofit2.http.POST

interface MobileApi {

    @POST("Mobile/GetCandidateNotifs")
    suspend fun getCandidateNotifs(): Result<List<CandidateNotifDto>>

    /**
     * The body is a list, so several statuses can be set in one request.
     */
    @POST("Mobile/SetAppNotificationsStatus")
    suspend fun setAppNotificationsStatus(@Body request: List<SetAppNotificationStatusRequest>): Result<Boolean>

    @POST("Device/Device/TrackDevice")
    suspend fun trackDevice(@Body request: TrackDeviceRequest): Result<Boolean>
}
