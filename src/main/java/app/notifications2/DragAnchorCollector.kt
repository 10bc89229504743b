/*
 * Maps every offset change, through snapshotFlow, to a swipe direction in shared state; collect
 * does not return, so the caller suspends until cancelled.
 */
package app.notifications2

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

@OptIn(ExperimentalMaterialApi::class)
suspend fun dragAnchorCollector(
    dismissState: DismissState,
    threshold: Float,
    direction: MutableState<DismissDirection?>
) {
    snapshotFlow { dismissState.offset.value }.collect { offsetValue ->
        direction.value = when {
            // The cutoffs differ by side: with threshold 100, offsets above 200 give StartToEnd,
            // below -38 give EndToStart, and between give null.
            offsetValue > threshold * 2 -> DismissDirection.StartToEnd
            offsetValue < -threshold * 0.38f -> DismissDirection.EndToStart
            else -> null
        }
    }
}
