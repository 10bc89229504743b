/*
 * Backs the notification settings screen: it exposes the notification types, the selected types
 * and the system authorization status as state flows from deviceRepository, and applies the user's
 * choices. Toggling a type goes to an injected use case. Turning notifications on registers the
 * stored FCM token and then subscribes the device, and turning them off records a DENIED status in
 * the same repository. The first name shown on the screen is read once when the view model is
 * created.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.LoadResult
import app.datastore.DataStorage
import notification.NotificationType
import androidx.lifecycle.viewModelScope
import app.profile2.CalreZoRepository
import app.repository.OffersRepository
import com.beldevan.android.repository.NotificationAuthorizationStatus
import device.notifications.FetchNotificationTypesActivatedUseCase
import device.notifications.SubscribeAllNotificationsUseCase
import device.notifications.ToggleNotificationTypeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class NotificationsManagementViewModel(
    application: Application,
    private val myCalreZoRepository: CalreZoRepository,
    val deviceRepository: OffersRepository,
    private val dataStorage: DataStorage,
) : AndroidViewModel(application), KoinComponent {

    /**
     * Koin resolves these use cases on first access, not at construction.
     */
    private val trackDeviceLazy by inject<SubscribeAllNotificationsUseCase>()

    private val notificationSettingsLazy by inject<ToggleNotificationTypeUseCase>()

    val optInLazy by inject<FetchNotificationTypesActivatedUseCase>()

    val firstName: String

    /**
     * All three flows are StateFlows taken directly from deviceRepository, so the screen sees the
     * repository's latest value with no mapping here.
     */
    val types: StateFlow<List<NotificationType>> = deviceRepository.observeSavedOffers()

    val selectedTypes: StateFlow<List<NotificationType>> = deviceRepository.observeOfferCount()

    val authorizationStatus: StateFlow<NotificationAuthorizationStatus> = deviceRepository.observeFavourites()

    init {
        // Only the profile's current value is read, with no collection, so firstName keeps
        // whatever was loaded at creation and is not updated later.
        val profile = myCalreZoRepository.observeProfileUpdates().value
        val model = if (profile is LoadResult.Success) profile.model else null
        // Any result other than Success, or a missing first name, falls back to the fixed default
        // name.
        firstName = model?.firstName ?: "Marie"
    }

    fun toggleNotificationType(type: NotificationType, isSelected: Boolean) {
        // This scope is not viewModelScope, so the toggle keeps running even if the view model is
        // cleared meanwhile.
        CoroutineScope(Dispatchers.Main).launch {
            notificationSettingsLazy(type, isSelected)
        }
    }

    /** Reads again the system authorization and the enabled types (the screen is back in front). */
    fun refresh() {
        // Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModelScope.launch { fetchNotificationAuthorizationStatus(this@NotificationsManagementViewModel) }
    }

    fun optInNotification() {
        // This method is called when the user just turned ON the notifications in its preferences
        CoroutineScope(Dispatchers.Default).launch {
            // Without a stored FCM token, nothing is registered and the device is not subscribed.
            val token = dataStorage.getFcmToken() ?: return@launch
            // The token goes to the repository before the subscribe use case runs.
            deviceRepository.searchOffers(token)
            trackDeviceLazy()
            Timber.d("Device is tracked")
        }
    }

    fun optOutNotification() {
        // This method is called when the user just turned OFF the notifications in its preferences
        CoroutineScope(Dispatchers.Default).launch {
            // Only the status is changed here; the token and the subscriptions are left as they
            // are.
            deviceRepository.updateNotificationStatus(NotificationAuthorizationStatus.DENIED)
        }
    }
}
