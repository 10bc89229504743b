/*
 * Renders one alert row that the user can swipe from end to start to ask for its dismissal, and on
 * the first row it can play a swipe hint. A snapshot flow on the swipe offset sets
 * dismissDirection once the row is past half the screen width, which drives the haptic tick, the
 * red background and the dismissed flag. When the swipe settles away from Default, the row writes
 * its index into the shared currentIndex, and it snaps back when the parent clears that value. The
 * hint drags the same swipe state, so any touch on the row cancels it first.
 */
package alerts

import alerts2.Alert
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun LazyItemScope.AlertListItemContent(
    index: Int,
    alerts: List<Alert>,
    onHintDismiss: () -> Unit,
    currentIndex: MutableState<Int?>,
    showHint: Boolean,
    onTapResultOffers: (Alert) -> Unit,
    onTapEditAlert: (Alert) -> Unit,
    onChangeActiveStatus: (Alert, Boolean) -> Unit,
    alertOrder: List<Alert>,
) {
    // The row is found by position, so index must stay within alerts for the current list.
    val alert = alerts[index]
    // The width stays in dp and is used as a raw number for both the dismiss cutoff and the hint
    // distance.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val dismissDirection = remember { mutableStateOf<DismissDirection?>(null) }
    val isDismissedState = remember { mutableStateOf(false) }
    // The swipe is never vetoed, since this always returns true; it only records whether the new
    // value was reached while the offset was past the half-width cutoff.
    val confirmStateChange: (DismissValue) -> Boolean = remember {
        { value ->
            isDismissedState.value = value != DismissValue.Default && dismissDirection.value != null
            true
        }
    }

    val swipeState = rememberDismissState(confirmStateChange = confirmStateChange)

    // Marks this item as waiting for dismiss confirmation
    LaunchedEffect(swipeState.currentValue) {
        if (swipeState.currentValue != DismissValue.Default && dismissDirection.value != null) {
            currentIndex.value = index
        }
    }

    val hapticFeedback = LocalHapticFeedback.current
    // This fires on each change of the direction, so the tick happens when the row crosses the
    // cutoff, not when it settles.
    LaunchedEffect(dismissDirection.value) {
        if (dismissDirection.value != null) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    LaunchedEffect(Unit) {
        // With a width of 400, the direction is set only below an offset of -200 and cleared again
        // above it.
        snapshotFlow { swipeState.offset.value }.collect { offset ->
            dismissDirection.value = if (offset < -screenWidth / 2f) DismissDirection.EndToStart else null
        }
    }

    // Puts the item back once the pending dismiss is cleared
    LaunchedEffect(currentIndex.value) {
        // This also runs on first composition, when no dismiss is pending.
        if (currentIndex.value == null) {
            swipeState.reset()
        }
    }

    // Trigger hint animation for the first item only
    val showHintState = remember { mutableStateOf(index == 0 && showHint) }
    if (showHintState.value) {
        val hintCount = remember { mutableIntStateOf(0) }
        val transition = rememberInfiniteTransition(label = "hintSwipeToDismiss")
        // With a width of 400 the hint swings between -1 and 160, so its offset of at most -160
        // stays short of the -200 cutoff and never sets a pending dismiss.
        val hintOffset = transition.animateFloat(
            initialValue = -1f,
            targetValue = screenWidth * 0.8f / 2f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 600,
                    delayMillis = 500,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "hintSwipeToDismiss"
        )
        LaunchedEffect(hintOffset.value) {
            // The drag is the gap to the target: with a hint value of 100 and an offset of -40 it
            // drags by -60, leaving the offset at -100.
            swipeState.performDrag(-hintOffset.value - swipeState.offset.value)
            // Stops the hint once it is back at its start after one cycle
            if (hintOffset.value == -1f) {
                // The count reaches 1 on the first run at the start value and 2 after one full
                // swing out and back, so the hint plays once.
                hintCount.intValue++
                if (hintCount.intValue > 1) {
                    showHintState.value = false
                    onHintDismiss()
                }
            }
        }
    }

    SwipeToDismiss(
        state = swipeState,
        modifier = Modifier.pointerInteropFilter {
            // Any pointer event on the row ends the hint, so a user drag does not fight the
            // animation.
            if (showHintState.value) {
                showHintState.value = false
                onHintDismiss()
            }
            // Returning false lets the event pass on to the swipe and the row's own content.
            false
        },
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = {
            if (!isDismissedState.value && swipeState.dismissDirection != null) {
                // The red fill shows only while the row is being swiped and before a dismiss has
                // been recorded.
                Box(modifier = Modifier.fillMaxSize().background(Color.Red))
            }
        },
        dismissContent = {
            SwipeAlertItem(
                dismissState = swipeState,
                alert = alert,
                onTapResultOffers = onTapResultOffers,
                onTapEditAlert = onTapEditAlert,
                onChangeActiveStatus = onChangeActiveStatus,
                index = index,
                alertOrder = alertOrder
            )
        }
    )
}
