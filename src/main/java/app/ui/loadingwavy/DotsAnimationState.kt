/*
 * Holds the settings LoadingWavy reads while composing; its state fields start null and must be
 * assigned first, since LoadingWavy dereferences them with !!.
 */
package app.ui.loadingwavy

import androidx.compose.animation.core.Easing
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class DotsAnimationState {
     var easing: MutableState<Easing>? = null
     var dotCount: MutableIntState? = null
     var dotSize: MutableState<Dp>? = null
     var dotColor: MutableState<Color>? = null
     var durationMillis: MutableIntState? = null
    /**
     * Plain Float, not state, so a change to it alone does not cause recomposition.
     */
    var padding: Float  = 0f

}
