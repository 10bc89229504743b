/*
 * Refreshes offers through the view model's device repository, then runs its optInLazy step, in
 * that order.
 */
package app.settings

suspend fun fetchNotificationAuthorizationStatus(notificationManagementViewModel: NotificationsManagementViewModel) {
    notificationManagementViewModel.apply {
        // Check status:
        deviceRepository.refreshOffers()

        // Optin Lazy:
        optInLazy()
    }
}
