/*
 * Sets the notification authorization status to DENIED through the view model's deviceRepository,
 * the counterpart of the opt-in block.
 */
package app.onboarding2

import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.CoroutineScope

internal class OptOutNotificationCoroutine(val viewModel: NotificationOnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceRepository.updateNotificationStatus(NotificationAuthorizationStatus.DENIED)
    }
}
