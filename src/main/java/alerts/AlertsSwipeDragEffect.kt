package alerts

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AlertsSwipeDragEffect(
  private val swipeState: DismissState,
  private val dragThreshold: Float,
  private val directionState: MutableState<DismissDirection?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // snapshotFlow emits only when the offset changes, and collect keeps running until this
    // effect's coroutine is cancelled.
    snapshotFlow { swipeState.offset.value }
      .collect { offset ->
        // Far right of the threshold swipes to the end, a short drag to the left swipes to the start.
        directionState.value =
          when {
            // With a threshold of 100, offsets above 200 give StartToEnd, offsets below -38 give
            // EndToStart, and anything between clears the direction.
            offset > 2f * dragThreshold -> DismissDirection.StartToEnd
            offset < -dragThreshold * 0.38f -> DismissDirection.EndToStart
            else -> null
          }
      }
  }
}
