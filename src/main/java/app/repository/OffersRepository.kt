package app.repository

import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.flow.StateFlow
import notification.NotificationType

/**
 * The device's notification settings and tracking (MobileApi), as DeviceRepositoryImpl implements
 * them: per-type switches (remote ones on the server, local ones in storage), the system
 * authorization, and the device's push token.
 */
interface OffersRepository {
    fun clear()

    /** Enabled notification types. */
    fun observeSavedOffers(): StateFlow<List<NotificationType>>

    /** Types whose system channel is switched off. */
    fun observeOfferCount(): StateFlow<List<NotificationType>>

    /** The system authorization status. */
    fun observeFavourites(): StateFlow<NotificationAuthorizationStatus>

    /** Whether the notification permission is granted (Android 13 and later). */
    fun observeArchived(): StateFlow<Boolean>

    /** Switches one type on or off for the candidate. */
    suspend fun applyOfferFilter(type: NotificationType, isEnabled: Boolean, userId: Int)

    /** Switches every type on. */
    suspend fun fetchOfferDetail(userId: Int): Result<Boolean>

    /** Switches every type off. */
    suspend fun fetchOfferById(id: Int): Result<Boolean>

    /** Refreshes the authorization, then the enabled types. */
    suspend fun fetchNoteRead(userId: Int)

    /** Refreshes whether the notification permission is granted. */
    suspend fun fetchAllOffers()

    /** Reloads the enabled types (server, storage and system channels). */
    suspend fun markOfferRead(userId: Int)

    /** Refreshes the authorization status; true when it was first granted now. */
    suspend fun refreshOffers(): Boolean

    /** Registers the device with its push token (TrackDevice). */
    suspend fun searchOffers(userId: String)

    suspend fun updateNotificationStatus(status: NotificationAuthorizationStatus)

    /** The local notification types enabled for the candidate. */
    suspend fun deleteOffer(userId: Int): Result<List<LocalNotificationType>>
}
