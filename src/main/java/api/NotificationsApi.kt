/*
 * Declares Retrofit calls for the notification center and mail subscriptions: reading the history,
 * reading and setting subscription statuses, and marking read or deleting notifications. The read
 * and delete calls take a list of string ids as body, so several notifications are handled per
 * request.
 */
package api

import com.beldevan.android.api.request.notifications.SetNotificationsStatusRequest
import com.beldevan.android.api.response.notifications.MailSubscriptionDto
import com.beldevan.android.api.response.notifications.NotificationCenterItemDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationsApi {

    /**
     * Fetched with POST and no body.
     */
    @POST("Candidate/Notifications/GetNotificationsHistory")
    suspend fun getNotificationsHistory(): Result<List<NotificationCenterItemDto>>

    @GET("Candidate/Notifications/GetNotificationsStatus")
    suspend fun getNotificationsStatus(): Result<List<MailSubscriptionDto>>

    @POST("Candidate/Notifications/SetNotificationsStatus")
    suspend fun setNotificationsStatus(@Body request: SetNotificationsStatusRequest): Result<Boolean>

    @POST("Candidate/Notifications/ReadNotifications")
    suspend fun readNotifications(@Body request: List<String>): Result<Unit>

    @POST("Candidate/Notifications/DeleteNotification")
    suspend fun deleteNotifications(@Body request: List<String>): Result<Unit>
}
