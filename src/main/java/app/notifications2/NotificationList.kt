/*
 * Shows the notifications in a LazyColumn whose items come from NotificationListContent, which
 * receives the list, the delete and click callbacks, the unvisited flag and markAllAsVisited.
 */
package app.notifications2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.notification.model.NotificationItem

/**
 * The notification centre's list: one swipeable row per notification, see [NotificationListContent].
 */
@Composable
fun NotificationList(
    modifier: Modifier?,
    notifications: List<NotificationItem>,
    state: LazyListState,
    onConfirmDelete: suspend (NotificationItem) -> Boolean,
    hasUnvisitedNotifications: Boolean,
    markAllAsVisited: () -> Unit,
    onNotificationClick: (NotificationItem) -> Unit,
) {
    // A null modifier falls back to the empty Modifier. The caller's LazyListState holds the
    // scroll position.
    LazyColumn(
        modifier = modifier ?: Modifier,
        state = state,
        content = NotificationListContent(
            notifications, onConfirmDelete, markAllAsVisited, hasUnvisitedNotifications, onNotificationClick,
        ),
    )
}
