/*
 * Holds a notification data source in a private property and declares no members of its own.
 */
package app.notification.usecase

import app.repository.NotificationDataSource

class NotificationCleanupUseCase(private val notificationRepository: NotificationDataSource)
