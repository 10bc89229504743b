/*
 * Snaps the swipe state back to Default whenever no alert index is selected, and leaves the swipe
 * where it is while an index is set.
 */
package alerts

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AlertsSwipeCheckEffect(
  private val swipeState: DismissState,
  private val indexState: MutableState<Int?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (indexState.value == null) {
      swipeState.animateTo(DismissValue.Default)
    }
  }
}
