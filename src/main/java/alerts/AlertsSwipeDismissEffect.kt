/*
 * Marks an alert as swiped away. Only when the tracked direction is EndToStart and the swipe has
 * settled at DismissedToStart does it store the alert's id in indexState; otherwise indexState
 * keeps its value.
 */
package alerts

import alerts2.Alert
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AlertsSwipeDismissEffect(
  private val swipeState: DismissState,
  private val alert: Alert,
  private val directionState: MutableState<DismissDirection?>,
  private val indexState: MutableState<Int?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val direction = directionState.value
    if (
      direction == DismissDirection.EndToStart &&
        swipeState.currentValue == DismissValue.DismissedToStart
    ) {
      indexState.value = alert.alertId
    }
  }
}
