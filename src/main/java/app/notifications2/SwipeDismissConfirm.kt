/*
 * Settles a finished swipe: only when the collected direction is EndToStart and the state has
 * settled at DismissedToStart does it ask confirmValueChange about the item.
 */
package app.notifications2

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import app.notification.model.NotificationItem

@OptIn(ExperimentalMaterialApi::class)
suspend fun swipeDismissConfirm(
    dismissState: DismissState,
    confirmValueChange: suspend (NotificationItem) -> Boolean,
    item: NotificationItem,
    direction: MutableState<DismissDirection?>,
    isDismissing: MutableState<Boolean>
) {
    val dir: DismissDirection? = direction.value
    val curr: DismissValue = dismissState.currentValue
    if (dir == DismissDirection.EndToStart && curr == DismissValue.DismissedToStart) {
        val confirmed = confirmValueChange(item)
        // Not confirmed: bring the row back to its resting position
        if (!confirmed) dismissState.animateTo(DismissValue.Default)
        // Cleared whether or not the item was confirmed, and only after any reset animation ends,
        // because animateTo suspends until it finishes.
        isDismissing.value = false
    }
}
