/*
 * Backs a notification center screen by exposing repository flows of notifications and
 * authorization status, and by deriving eagerly shared boolean StateFlows from the unread list.
 * Its actions mark, delete, dismiss or refresh notifications, and register the device for
 * notifications. The bulk actions read the derived flows' current values as guards. They also
 * share the isReadingAll and isDeletingAll flags through isBusy, so a bulk action is skipped while
 * another is in progress. Compose state flags report progress to the UI.
 */
package vm.notifications

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.datastore.DataStorage
import app.notification.usecase.DeleteNotificationUseCase
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.RedirectionHandler as RoutingRepository
import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.repository.NotificationAuthorizationStatus
import device.notifications.SubscribeAllNotificationsUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import app.notification.model.NotificationItem
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.Destinations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationCenterViewModel(
    val notificationRepository: NotificationDataSource,
    private val deviceRepository: OffersRepository,
    private val routingRepository: RoutingRepository,
    private val dataStorage: DataStorage,
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    val notificationsState = notificationRepository.getUnreadFlow()

    val authorizationStatus: StateFlow<NotificationAuthorizationStatus> =
        deviceRepository.observeFavourites()

    val hasUnviewedFlow: StateFlow<Boolean> =
        notificationRepository.getItemsFlow()

    /**
     * True when the current unread list holds at least one NOT_VIEWED item, and false while the
     * list has no value. Eager sharing keeps .value current for the guard in readAllNotifications.
     */
    val unviewedFlow = notificationRepository.getUnreadFlow().map { state ->
        state.valueOrNull()?.any { it.status == NotificationCenterItemStatus.NOT_VIEWED } ?: false
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * True only for a non-empty list. It guards deleteAllNotifications.
     */
    private val hasNotificationsFlow = notificationRepository.getUnreadFlow().map { state ->
        state.valueOrNull()?.isNotEmpty() == true
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Compose mutable state, so the UI recomposes when an action starts or finishes.
     */
    val isReadingAll = mutableStateOf(false)
    val isUpdatingPermissions = mutableStateOf(false)
    private val isDeletingAll = mutableStateOf(false)

    /**
     * Resolved lazily from Koin on first use rather than passed through the constructor.
     */
    private val deviceService by inject<SubscribeAllNotificationsUseCase>()
    private val notificationPreferenceService by inject<DeleteNotificationUseCase>()

    /**
     * The menu entry is offered while notifications are not authorized.
     */
    val updatePermissionsButtonEnabled: StateFlow<Boolean> = authorizationStatus.map {
        it != NotificationAuthorizationStatus.AUTHORIZED
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun optInNotification() {
        viewModelScope.launch { updateNotificationPermissions() }
    }

    /**
     * Returns success without touching the stored status when no FCM token is stored. Otherwise it
     * marks the status AUTHORIZED, passes the token to searchOffers, then invokes the subscribe
     * use case. A thrown exception becomes a failure Result. The also block clears the progress
     * flag on every path, the early return included.
     */
    suspend fun updateNotificationPermissions(): Result<Unit> = runCatching {
        isUpdatingPermissions.value = true
        val fcmToken: String = dataStorage.getFcmToken() ?: return@runCatching
        deviceRepository.updateNotificationStatus(
            NotificationAuthorizationStatus.AUTHORIZED
        )
        deviceRepository.searchOffers(fcmToken)

        deviceService()
        AppLogger.i("Device is tracked")
    }.also { isUpdatingPermissions.value = false }

    /**
     * "Later" keeps notifications off: the refusal is stored as DENIED.
     */
    fun dismissPermissionPrompt() {
        viewModelScope.launch {
            // Launched in viewModelScope, so the caller does not wait for the stored DENIED
            // status.
            deviceRepository.updateNotificationStatus(NotificationAuthorizationStatus.DENIED)
        }
    }

    /**
     * Marks the notification read, then opens the offer it points to.
     */
    fun openNotification(navController: NavController, notification: NotificationItem) {
        // The deleteItems call is launched without waiting, so navigation happens immediately
        // rather than after the repository update.
        readNotification(notification.notificationId)
        navController.navigate(Destinations.Offer.ApplyTunnel(notification.destinationId, OffersListType.NOTIFICATION_CENTER, 0, false))
    }

    /**
     * The fetched page is discarded; callers only learn success or failure.
     */
    suspend fun refresh(): Result<Unit> = notificationRepository.fetchPage().map { }

    fun readNotification(notificationId: String) {
        viewModelScope.launch {
            notificationRepository.deleteItems(listOf(notificationId))
        }
    }

    /**
     * True while either bulk action holds its flag; both bulk methods check it before starting.
     */
    fun isBusy() = isDeletingAll.value || isReadingAll.value

    suspend fun readAllNotifications(): Result<Unit> {
        // Returns success without work when another bulk action is running or no item is
        // NOT_VIEWED.
        if (isBusy() || !unviewedFlow.value) return Result.success(Unit)
        isReadingAll.value = true
        // Example: items A (NOT_VIEWED) and B (viewed) send only [A] to deleteItems. A list
        // without a value yields success with no call.
        val result = notificationRepository.getUnreadFlow().value.valueOrNull()
            ?.filter { it.status == NotificationCenterItemStatus.NOT_VIEWED }
            ?.map { it.notificationId }
            ?.let { notificationRepository.deleteItems(it) }
            ?: Result.success(Unit)
        isReadingAll.value = false
        return result
    }

    suspend fun deleteAllNotifications(): Result<Unit> {
        if (isBusy() || !hasNotificationsFlow.value) return Result.success(Unit)
        isDeletingAll.value = true
        // Every item in the current snapshot, viewed or not, goes to dismissItems as one list.
        val result = notificationRepository.getUnreadFlow().value.valueOrNull()
            ?.map { it.notificationId }
            ?.let { notificationRepository.dismissItems(it) }
            ?: Result.success(Unit)
        isDeletingAll.value = false
        return result
    }

    /**
     * Delegates the single deletion to the injected use case and returns its result.
     */
    suspend fun deleteNotification(notificationId: String) =
        notificationPreferenceService(notificationId)
}
