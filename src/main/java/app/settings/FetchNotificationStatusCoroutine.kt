package app.settings

/**
 * The authorization status is fetched before the activated notification types.
 */
suspend fun fetchNotificationAuthorizationStatus(notificationManagementViewModel: NotificationsManagementViewModel) {
    notificationManagementViewModel.apply {
        // Check status:
        deviceRepository.fetchAuthorizationStatus()

        // Optin Lazy:
        optInLazy.value.fetchNotificationTypesActivated()
    }
}
