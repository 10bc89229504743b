package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.datastore.DataStorage
import app.onboarding.notification.goToNextOnboardingStep
import com.beldevan.android.repository.NotificationAuthorizationStatus
import app.repository.OffersRepository
import device.notifications.SubscribeAllNotificationsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationOnboardingViewModel(
    private val deviceRepository: OffersRepository,
    private val dataStorage: DataStorage
) : ViewModel(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, not at construction.
     */
    private val subscribe: SubscribeAllNotificationsUseCase by inject()

    init {
        // Fire-and-forget fetch, cancelled with viewModelScope on clear.
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
    }

    /**
     * Stores the user's answer to the notification permission, subscribes when granted, then leaves the tunnel.
     * The store and the subscription run in a scope of their own: leaving the tunnel clears this view model.
     */
    fun onPermissionResult(granted: Boolean, navController: NavController) {
        CoroutineScope(Dispatchers.Default).launch {
            dataStorage.storeNotificationAuthorization(
                if (granted) NotificationAuthorizationStatus.AUTHORIZED else NotificationAuthorizationStatus.DENIED
            )
            if (granted) subscribe()
        }
        goToNextOnboardingStep(navController)
    }
}
