/*
 * Only reads the shared direction state: null means no feedback, and any non-null direction plays
 * the LongPress feedback type once per call.
 */
package app.notifications2

import androidx.compose.material.DismissDirection
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Vibrates once a swipe direction has been reached
suspend fun dismissStateReset(
    hapticFeedback: HapticFeedback,
    direction: MutableState<DismissDirection?>
) {
    if (direction.value != null) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
