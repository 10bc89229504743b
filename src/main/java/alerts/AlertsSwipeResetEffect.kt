/*
 * When a swipe direction has been set, calls a(0) on swipeResetState, and with a null direction it
 * does nothing.
 */
package alerts

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import z0.a_2

@OptIn(ExperimentalMaterialApi::class)
internal class AlertsSwipeResetEffect(
  private val swipeResetState: a_2,
  private val directionState: MutableState<DismissDirection?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (directionState.value != null) {
      swipeResetState.a(0)
    }
  }
}
