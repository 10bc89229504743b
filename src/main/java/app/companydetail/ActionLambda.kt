package app.companydetail

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Function wrapper: kind 0 sets a graphics layer's alpha from the action's result,
 * any other kind runs the action as a keyboard action.
 */
class ActionLambda(val kind: Int, val action: () -> Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Throws ClassCastException unless p1 is a GraphicsLayerScope and the action returns a
            // Number.
            0 -> (p1 as GraphicsLayerScope).alpha = (action() as Number).toFloat()
            else -> {
                // Other kinds run the action only when p1 is a KeyboardActionScope.
                p1 as KeyboardActionScope
                action()
            }
        }
    }
}
