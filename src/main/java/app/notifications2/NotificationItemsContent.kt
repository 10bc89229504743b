/*
 * Renders one notification row inside Material's SwipeToDismiss and drives its delete
 * confirmation. Each row remembers its own dismiss state, the last swipe direction and an
 * isDismissing flag. These are shared with swipeDismissConfirm, SwipeBackground and
 * SwipeItemContent.
 */
package app.notifications2

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.notification.model.NotificationItem

/**
 * One row of the notification list: swiping it from end to start asks [onConfirmDelete], and the
 * row comes back when that answers false; tapping it calls [onClick].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationItemsContent(
    item: NotificationItem,
    onConfirmDelete: suspend (NotificationItem) -> Boolean,
    onClick: (NotificationItem) -> Unit,
) {
    val dismissState = rememberDismissState()
    val direction = remember { mutableStateOf<DismissDirection?>(null) }
    val isDismissing = remember { mutableStateOf(false) }
    // When dismissDirection is null, the elvis keeps the previous value, so direction holds the
    // last direction seen.
    direction.value = dismissState.dismissDirection ?: direction.value
    // Keyed on currentValue, so the effect restarts whenever the row settles in a new state. Only
    // DismissedToStart starts the confirmation, and isDismissing is set first so the background
    // already sees it while the suspend call runs.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue == DismissValue.DismissedToStart) {
            isDismissing.value = true
            swipeDismissConfirm(dismissState, onConfirmDelete, item, direction, isDismissing)
        }
    }
    // Only EndToStart is enabled, matching the DismissedToStart check above.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = ThresholdProvider,
        background = { SwipeBackground(this, dismissState, isDismissing) },
        dismissContent = { SwipeItemContent(this, dismissState, item, onClick) },
    )
}
