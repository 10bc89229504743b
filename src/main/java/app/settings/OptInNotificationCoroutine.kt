/*
 * Marks notifications as authorized by passing AUTHORIZED to the view model's device repository in
 * one suspend call.
 */
package app.settings

import com.beldevan.android.repository.NotificationAuthorizationStatus

suspend fun optInNotification(notificationManagementViewModel: NotificationsManagementViewModel, ) {
    notificationManagementViewModel.apply {
        // Set status:
        deviceRepository.updateNotificationStatus(
            NotificationAuthorizationStatus.AUTHORIZED
        )
    }
}
