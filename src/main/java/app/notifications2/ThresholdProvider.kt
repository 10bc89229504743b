/*
 * Supplies per-direction swipe thresholds as fractions of the dismiss distance: EndToStart needs
 * 0.38, and every other direction needs only 0.05.
 */
package app.notifications2

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
object ThresholdProvider : Function1<DismissDirection, FractionalThreshold> {

    override fun invoke(direction: DismissDirection): FractionalThreshold {
        val baseThreshold = 0.05f
        val endThreshold = 0.38f

        val selectedThreshold =
            if (direction == DismissDirection.EndToStart) {
                endThreshold
            } else {
                baseThreshold
            }

        // The same 0.38 literal sets dragAnchorCollector's EndToStart cutoff.
        return FractionalThreshold(selectedThreshold)
    }
}
