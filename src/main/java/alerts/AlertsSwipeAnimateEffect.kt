/*
 * Runs one step of a swipe hint: it drags the swipe state to the negated anchor value and counts
 * each time the anchor reads -1. Once that count exceeds 2, it calls onDismiss and hides the view
 * instead.
 */
package alerts

import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import u.N_2

@OptIn(ExperimentalMaterialApi::class)
internal class AlertsSwipeAnimateEffect(
  private val swipeState: DismissState,
  private val onDismiss: () -> Unit,
  private val animatable: MutableIntState,
  private val swipeAnchors: N_2.a_2,
  private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // After three passes through -1 the hint stops and is hidden.
    if (animatable.intValue > 2) {
      onDismiss()
      visibleState.value = false
      return
    }
    val anchorValue = swipeAnchors.r
    if ((anchorValue.value as Number).toFloat() == -1f) {
      animatable.intValue = animatable.intValue + 1
    }
    val target = (anchorValue.value as Number).toFloat() * -1
    // performDrag takes a delta, so subtracting the current offset lands exactly on target; for
    // example, anchor -1 with offset 0.25 gives target 1 and a drag of 0.75.
    swipeState.performDrag(target - swipeState.offset.value)
  }
}
