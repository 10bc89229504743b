/*
 * When the stored FCM token is non-null, it passes the token to searchOffers, calls subscribeAll
 * on the koinLazy value and logs. A null token makes it do nothing.
 */
package app.onboarding2

import logging.AppLogger
import kotlinx.coroutines.CoroutineScope

internal class OptInTrackingCoroutine(val viewModel: NotificationOnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataStorage.getFcmToken()?.also { token ->
            viewModel.deviceRepository.searchOffers(token)
            viewModel.koinLazy
                .value
                .subscribeAll()
            AppLogger.debug("Device is tracked")
        }
    }
}
