/*
 * Passes the notification repository's center-state flow of integers straight through as
 * unreadCount, obtained once at construction.
 */
package app.viewmodel.main

import androidx.lifecycle.ViewModel
import app.repository.NotificationDataSource
import kotlinx.coroutines.flow.Flow

class NotificationBadgeViewModel(
    notificationRepository: NotificationDataSource,
) : ViewModel() {
    val unreadCount: Flow<Int> = notificationRepository.getCenterState()
}
