/*
 * Loads the notification history from the API, maps each DTO to a NotificationItem with fallback
 * defaults, and publishes the list to notificationsState, which readNotificationCenterItems reads
 * and updates.
 */
package app.repository

import app.core.LoadResult
import app.notification.model.NotificationItem
import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.core.models.notifications.NotificationCenterItemType
import java.time.LocalDateTime
import kotlinx.coroutines.flow.update

/**
 * Type and status are matched to the enums by name, and unknown or null values fall back to PUSH
 * and NOT_VIEWED. A missing id becomes an empty string, a missing destination becomes 0, and a
 * missing send date becomes the current time.
 */
internal suspend fun NotificationRepositoryImpl.fetchNotificationCenterList(): Result<List<NotificationItem>> {
    val result = notificationsApi.getNotificationsHistory()
    // On failure the state is replaced with failure(e) on its current value, and the error is
    // returned.
    return result.fold(
        onSuccess = { dtos ->
            val items = dtos.map { dto ->
                NotificationItem(
                    notificationId = dto.id.orEmpty(),
                    type = dto.type?.let { NotificationCenterItemType.entries.find { t -> t.name == it.name } }
                           ?: NotificationCenterItemType.PUSH,
                    content = dto.content.orEmpty(),
                    destinationId = dto.destinationId ?: 0,
                    datetime = dto.sendDate ?: LocalDateTime.now(),
                    companyName = dto.companyName.orEmpty(),
                    companyLogo = dto.companyLogo.orEmpty(),
                    status = dto.status?.let { NotificationCenterItemStatus.entries.find { s -> s.name == it.name } }
                             ?: NotificationCenterItemStatus.NOT_VIEWED,
                )
            }
            notificationsState.update { LoadResult.Success(items) }
            Result.success(items)
        },
        onFailure = { e ->
            notificationsState.update { it.failure(e) }
            Result.failure(e)
        },
    )
}
