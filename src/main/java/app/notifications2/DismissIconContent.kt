/*
 * Stacks a notification card above an icon container in a column; clicking the card hands its item
 * to onClick through a click modifier given a null label.
 */
package app.notifications2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.notification.model.NotificationItem
import app.modifier.clickableOnceWithLabel
import app.notifications3.NotificationCard
import app.ui.components2.IconContainer

@Composable
fun DismissIconContent(
    item: NotificationItem,
    onClick: (NotificationItem) -> Unit
) {
    Column {
        NotificationCard(
            item,
            Modifier.clickableOnceWithLabel(null) { onClick(item) }
        )
        IconContainer()
    }
}
