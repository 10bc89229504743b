/*
 * Sets the notification authorization status to AUTHORIZED through the view model's
 * deviceRepository and ignores the given scope.
 */
package app.onboarding2

import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.CoroutineScope

internal class OptInNotificationCoroutine(val viewModel: NotificationOnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceRepository.updateNotificationStatus(NotificationAuthorizationStatus.AUTHORIZED)
    }
}
