package device.notifications

import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import app.datastore.DataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.OffersRepository
import tracking.Tracker

class TrackDeviceUseCaseImpl(
    private val deviceRepository: OffersRepository,
    private val dataStorage: DataStorage,
) : TrackDeviceUseCase {
    private val defaultDispatcher = Dispatchers.Default

    override suspend fun invoke() {
        withContext(defaultDispatcher) {
            val status = deviceRepository.refreshOffers()

            // Only logged; status alone decides whether authorization is tracked.
            val isOptIn =
                deviceRepository.observeFavourites().notificationStatus.value

            if (status) {
                Ud.a_2.a.a("[notif] Permission was automatically granted.")
                Tracker.trackNotificationAuthorized(
                    TrackingNotificationAuthorizationSource.NONE
                )
            }

            Ud.a_2.a.a("[notif] isOptIn: $isOptIn")

            // The search runs in a new scope, so invoke may return before it ends, and cancelling
            // the caller does not stop it; nothing runs without a stored FCM token.
            dataStorage.getFcmToken()?.let {
                CoroutineScope(Dispatchers.Default)
                    .launch {
                        deviceRepository.searchOffers(it)
                        Ud.a_2.a.a("Device is tracked")
                    }
            }
        }
    }
}
