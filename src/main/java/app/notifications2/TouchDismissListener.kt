/*
 * On each ACTION_DOWN it calls onOutsideTouch and then sets visible to false; other actions are
 * ignored.
 */
package app.notifications2

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

class TouchDismissListener(
    private val onOutsideTouch: () -> Unit,
    private val visible: MutableState<Boolean>
) : Function1<MotionEvent, Boolean> {
    override fun invoke(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            onOutsideTouch()
            visible.value = false
        }
        // Returning false leaves every event unconsumed.
        return false
    }
}
