/*
 * Tracks the user's notification settings in four state flows and keeps them in step with the OS,
 * local storage and the backend API. Toggle methods change the enabled list and then either save
 * the local types or send the remote ones to the API. markOfferRead rebuilds the enabled list from
 * the server's active types plus the stored local types, dropping any type whose system channel is
 * muted. refreshOffers works out the authorization status from the OS flag and the cached status,
 * and fetchAllOffers turns that status into the permission flag. searchOffers registers the device
 * with the backend using its Firebase installation id.
 */
package app.repository

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import api.MobileApi
import app.datastore.DataStorage
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.beldevan.android.api.request.device.PushSenderProviderDto
import com.beldevan.android.api.request.device.TrackDeviceRequest
import com.beldevan.android.api.request.mobile.SetAppNotificationStatusRequest
import com.beldevan.android.api.response.device.CandidateNotifDto
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.core.models.device.RemoteNotificationType
import com.beldevan.android.repository.NotificationAuthorizationStatus
import com.beldevan.android.utils.notifications.HWNotificationChannel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import mapping.HWChannelMapping
import notification.NotificationType as MobileNotificationType

public class DeviceRepositoryImpl(
    private val deviceApi: MobileApi,
    private val context: Context,
    private val dataStorage: DataStorage,
) : OffersRepository {

    /**
     * Stays UNKNOWN until refreshOffers or updateNotificationStatus sets it.
     */
    private val authorizationStatus =
        MutableStateFlow<NotificationAuthorizationStatus>(NotificationAuthorizationStatus.UNKNOWN)
    /**
     * Holds both remote and local types; markOfferRead replaces it wholesale, so edits made
     * elsewhere last only until the next sync.
     */
    private val enabledTypes =
        MutableStateFlow<List<MobileNotificationType>>(emptyList())
    /**
     * Types whose system channel has importance NONE; markOfferRead removes these from
     * enabledTypes.
     */
    private val channelTypes =
        MutableStateFlow<List<MobileNotificationType>>(emptyList())
    /**
     * Can become true only on API 33+ through fetchAllOffers.
     */
    private val permissionGranted = MutableStateFlow(false)

    /**
     * Resets only the enabled list; authorization, channel and permission state keep their values.
     */
    override fun clear() {
        enabledTypes.value = emptyList()
    }

    /**
     * Each observer gives a read-only view of one flow, so only this class can write the state.
     */
    override fun observeSavedOffers(): StateFlow<List<MobileNotificationType>> = enabledTypes.asStateFlow()
    override fun observeOfferCount(): StateFlow<List<MobileNotificationType>> = channelTypes.asStateFlow()
    override fun observeFavourites(): StateFlow<NotificationAuthorizationStatus> = authorizationStatus.asStateFlow()
    override fun observeArchived(): StateFlow<Boolean> = permissionGranted.asStateFlow()

    override suspend fun applyOfferFilter(
        type: MobileNotificationType,
        isEnabled: Boolean,
        userId: Int,
    ) {
        // plus appends even if the type is already present, and minus removes every copy: starting
        // from [A], enabling A gives [A, A], then disabling A gives [].
        enabledTypes.update { current ->
            if (isEnabled) current + listOf(type) else current - listOf(type)
        }
        // Reads the list after the update and stores the whole local subset, so storage holds the
        // full set rather than a change.
        if (type !is RemoteNotificationType) {
            dataStorage
                .storeLocalNotificationsEnabled(
                    userId,
                    enabledTypes.value.filterIsInstance<LocalNotificationType>(),
                )
        } else {
            // A failed call is only logged; markOfferRead still runs and replaces the optimistic
            // update with the server's view.
            deviceApi.setAppNotificationsStatus(
                listOf(
                    SetAppNotificationStatusRequest(
                        notificationType = type.value,
                        isActive = isEnabled,
                    ),
                ),
            ).onFailure {
                AppLogger.error(it)
            }

            markOfferRead(userId)
        }
    }


    /**
     * Local types are stored before the API call, so they stay enabled even if the call fails; a
     * resync happens only on success.
     */
    override suspend fun fetchOfferDetail(userId: Int): Result<Boolean> {
        val requests = listOf(
            RemoteNotificationType.PUSH_OFFER,
            RemoteNotificationType.OFFER_RESPONSE_FOLLOW_UP,
            RemoteNotificationType.RESUME_VIEW
            ).map {
            SetAppNotificationStatusRequest(
                notificationType = it.value,
                isActive = true,
            )
        }
        dataStorage
            .storeLocalNotificationsEnabled(userId, LocalNotificationType.entries)
        return deviceApi.setAppNotificationsStatus(requests)
            .onFailure {
                AppLogger.error(it)
            }.onSuccess {
                markOfferRead(userId)
            }
    }


    /**
     * Each applyOfferFilter call saves a shrinking local list; the remote types, except UNKNOWN,
     * are then deactivated in one request.
     */
    override suspend fun fetchOfferById(id: Int): Result<Boolean> {
        LocalNotificationType.entries
            .forEach { applyOfferFilter(it, false, id) }

        return deviceApi.setAppNotificationsStatus(
            RemoteNotificationType.entries.filter { it != RemoteNotificationType.UNKNOWN }
                .map {
                    SetAppNotificationStatusRequest(
                        notificationType = it.value,
                        isActive = false,
                    )
                },
        ).onFailure { AppLogger.error(it) }
            .onSuccess {
                // Runs only on success; on failure enabledTypes keeps any remote types it held.
                dataStorage.storeLocalNotificationsEnabled(id, emptyList())
                enabledTypes.value = emptyList()
            }
    }


    /**
     * The status is refreshed first, so the resync runs after the OS state has been read.
     */
    override suspend fun fetchNoteRead(userId: Int) {
        refreshOffers()
        markOfferRead(userId = userId)
    }

    override suspend fun fetchAllOffers() {
        // Below API 33 the flag is forced false and the status is not refreshed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionGranted.value = false
            return
        }

        refreshOffers()
        permissionGranted.value =
            authorizationStatus.value == NotificationAuthorizationStatus.AUTHORIZED
    }


    override suspend fun markOfferRead(userId: Int) {
        // Notification types whose channel is disabled in the system settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel ids with no matching HWNotificationChannel are dropped by filterNotNull;
            // each match expands into its mapped types. Below API 26 the previous value is kept.
            channelTypes.value = NotificationManagerCompat.from(context).notificationChannels.map { channel ->
                if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    HWNotificationChannel.entries.firstOrNull { it.id == channel.id }
                } else null
            }.filterNotNull().flatMap { HWChannelMapping.typesOf(it) }
        }

        // On failure the enabled list is left unchanged. On success, active server types are
        // merged with the stored local types and muted channel types are removed.
        deviceApi.getCandidateNotifs().fold(
            onFailure = { AppLogger.error(it) },
            onSuccess = { pojo: List<CandidateNotifDto> ->
                val seenTypes = dataStorage.getLocalNotificationsEnabled(userId)

                val settingsTypes = pojo.filter {
                    it.isActive
                }.map { dto ->
                    RemoteNotificationType.entries.firstOrNull {
                        // Matches by enum ordinal, so reordering RemoteNotificationType changes
                        // the mapping; an id with no matching ordinal becomes UNKNOWN.
                        it.ordinal == dto.idMobileNotificationType
                    } ?: RemoteNotificationType.UNKNOWN
                }

                enabledTypes.value = (settingsTypes + seenTypes).filterNot { type ->
                    type in channelTypes.value
                }
            },
        )
    }

    /**
     * Returns true only below API 33, when the cached status was UNKNOWN; on API 33+ it always
     * returns false.
     */
    override suspend fun refreshOffers(): Boolean {

        val cachedStatus = dataStorage.getNotificationAuthorizationStatus()
        val osEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                osEnabled -> {
                    authorizationStatus.value = NotificationAuthorizationStatus.AUTHORIZED
                    dataStorage.storeNotificationAuthorization(
                        NotificationAuthorizationStatus.AUTHORIZED,
                    )
                }
                // A known cached status with notifications off means DENIED, but DENIED is not
                // saved here, so the cache keeps its old value.
                cachedStatus != NotificationAuthorizationStatus.UNKNOWN -> {
                    authorizationStatus.value = NotificationAuthorizationStatus.DENIED
                }
                else -> {
                    authorizationStatus.value = NotificationAuthorizationStatus.UNKNOWN
                }
            }
            return false
        }

        // Pre-Tiramisu: derive from OS
        if (cachedStatus != NotificationAuthorizationStatus.UNKNOWN && !osEnabled) {
            // Below API 33, DENIED needs both a known cached status and OS notifications off. With
            // UNKNOWN cached and notifications off, the code falls through to AUTHORIZED.
            authorizationStatus.value = NotificationAuthorizationStatus.DENIED
            dataStorage.storeNotificationAuthorization(
                NotificationAuthorizationStatus.DENIED,
            )
            return false
        }

        authorizationStatus.value = NotificationAuthorizationStatus.AUTHORIZED
        dataStorage.storeNotificationAuthorization(
            NotificationAuthorizationStatus.AUTHORIZED,
        )
        // True marks the first decision on these versions: cached UNKNOWN becomes AUTHORIZED.
        return cachedStatus == NotificationAuthorizationStatus.UNKNOWN
    }

    override suspend fun searchOffers(userId: String) {
        runCatching {
            // The userId string is sent as the token. Tasks.await blocks the current thread until
            // the installation id arrives.
            deviceApi.trackDevice(
                TrackDeviceRequest(
                    installId = Tasks.await(FirebaseInstallations.getInstance().id)!!,
                    app = "com.beldevan.android",
                    appVersion = "9.5.0",
                    token = userId,
                    platform = "ANDROID",
                    platformVersion = Build.VERSION.RELEASE,
                    model = Build.MODEL,
                    dateInstallation = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(
                            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime,
                        ),
                        ZoneId.systemDefault(),
                    ),
                    pushSenderProvider = PushSenderProviderDto.FIREBASE,
                ),
                )
                .onSuccess {
                    // Exceptions raised while the request is built, for example by Tasks.await or
                    // getPackageInfo, are swallowed by runCatching without logging; only API
                    // failures reach these handlers.
                    AppLogger.info("FCM DEVICE - IS TRACKED")
                }
                .onFailure {
                    AppLogger.info("FCM DEVICE - API ERROR")
                    AppLogger.error(it)
                }
        }
    }

    /**
     * Sets the flow and storage directly, with no check against the OS state.
     */
    override suspend fun updateNotificationStatus(status: NotificationAuthorizationStatus) {
        authorizationStatus.value = status
        dataStorage.storeNotificationAuthorization(status)
    }

    /**
     * Wraps the stored local types without any network call, so the result is always a success.
     */
    override suspend fun deleteOffer(userId: Int) = Result.success(
        dataStorage.getLocalNotificationsEnabled(userId),
    )
}
