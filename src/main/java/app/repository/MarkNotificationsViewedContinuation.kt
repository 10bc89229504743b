/*
 * Marks the given notifications as viewed through the API, then sets them to VIEWED in
 * notificationsState so observers see the change without a refetch.
 */
package app.repository

import app.core.LoadResult
import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import kotlinx.coroutines.flow.update
import logging.AppLogger

internal suspend fun NotificationRepositoryImpl.readNotificationCenterItems(ids: List<String>): Result<Unit> {
    // Filtrer uniquement les notifications NOT_VIEWED
    val notViewedIds = ids.filter { id ->
        val current = notificationsState.value
        // A state that is not Success, or an id absent from the list, yields null, so that id is
        // dropped.
        val item = (current as? LoadResult.Success)?.model?.find { it.notificationId == id }
        item?.status == NotificationCenterItemStatus.NOT_VIEWED
    }

    // With nothing unviewed, no API call is made and success is returned.
    if (notViewedIds.isEmpty()) {
        return Result.success(Unit)
    }

    // On failure the error is logged and returned, and the state stays unchanged.
    return notificationsApi.readNotifications(notViewedIds)
        .fold(
            onSuccess = { unit ->
                notificationsState.update { loadResult ->
                    val current = (loadResult as? LoadResult.Success)?.model ?: emptyList()
                    // If the state stopped being Success in the meantime, it becomes Success of an
                    // empty list.
                    LoadResult.Success(
                        current.map { item ->
                            if (item.notificationId in notViewedIds) {
                                item.copy(status = NotificationCenterItemStatus.VIEWED)
                            } else {
                                item
                            }
                        },
                    )
                }
                Result.success(unit)
            },
            onFailure = { e ->
                AppLogger.e(e)
                Result.failure(e)
            },
        )
}
