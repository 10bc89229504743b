/*
 * Adds one lazy list row per notification, keyed by notificationId so each row keeps its state
 * when the list changes, with every row given the content type NullResultLambda returns.
 */
package app.notifications2

import androidx.compose.foundation.lazy.LazyListScope
import app.notification.model.NotificationItem

class NotificationListContent(
    private val items: List<NotificationItem>,
    private val itemContent: suspend (NotificationItem) -> Boolean,
    private val onDismissAction: () -> Unit,
    private val enabled: Boolean,
    private val onSwipe: (NotificationItem) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        // Keys must be unique within the list; Compose rejects a repeated notificationId.
        listScope.items(
            count = items.size,
            key = { index -> items[index].notificationId },
            contentType = { index -> NullResultLambda(items[index]) },
            itemContent = { index ->
                NotificationItemsContent(items[index], itemContent, onSwipe)
            }
        )
    }
}
