/*
 * Each call is one step of a dismissal: it drags the row to the negated holder value, counts a
 * step when the holder reads exactly -1, and once the counter exceeds 2 it finishes instead.
 */
package app.notifications2

import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterialApi::class)
suspend fun dismissAnimation(
    dismissState: DismissState,
    onDismissed: () -> Unit,
    stepCounter: MutableIntState,
    offsetHolder: State<Float>,
    isDismissing: MutableState<Boolean>
) {
    var step = stepCounter.intValue

    if (step > 2) {
        onDismissed()
        isDismissing.value = false
        return
    }

    if (offsetHolder.value == -1f) {
        stepCounter.intValue = ++step
    }

    // For example, holder 300 and offset -100 give target -300 and delta -200.
    val target = -offsetHolder.value
    val current = dismissState.offset.value
    val delta = target - current

    dismissState.performDrag(delta)
}
