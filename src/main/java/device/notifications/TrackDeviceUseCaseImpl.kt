/*
 * Gets a status flag from refreshOffers and, when it is true, logs and tracks a
 * notification_authorized event. It then logs the current opt-in value and registers the stored
 * FCM token through the repository's searchOffers. The token step is launched in its own scope, so
 * invoke can return before that step finishes.
 */
package device.notifications

import timber.log.Timber
import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import app.datastore.DataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.OffersRepository
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

class TrackDeviceUseCaseImpl(
    private val deviceRepository: OffersRepository,
    private val dataStorage: DataStorage,
) : TrackDeviceUseCase {
    private val defaultDispatcher = Dispatchers.Default

    override suspend fun invoke() {
        withContext(defaultDispatcher) {
            // status is used only as a flag: true triggers the tracking event, and false skips it
            // without logging.
            val status = deviceRepository.refreshOffers()

            val isOptIn =
                deviceRepository.observeFavourites().value

            if (status) {
                Timber.d("[notif] Permission was automatically granted.")
                // The event carries one parameter, EVENT_INFO, mapped to the NONE authorization
                // source value.
                Tracking.trackEvent(
                    "notification_authorized",
                    mapOf(TrackingParam.EVENT_INFO.value to TrackingNotificationAuthorizationSource.NONE.value),
                )
            }

            Timber.d("[notif] isOptIn: $isOptIn")

            // With no stored token, nothing is registered and nothing is logged.
            dataStorage.getFcmToken()?.let {
                // A fresh scope with no parent Job means searchOffers is not cancelled along with
                // the caller and its errors never reach invoke; "Device is tracked" is logged only
                // after it returns normally.
                CoroutineScope(Dispatchers.Default)
                    .launch {
                        deviceRepository.searchOffers(it)
                        Timber.d("Device is tracked")
                    }
            }
        }
    }
}
