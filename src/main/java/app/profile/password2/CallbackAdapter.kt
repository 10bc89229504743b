package app.profile.password2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.graphics.GraphicsLayerScope

// Mode 0 runs a keyboard action, any other mode sets the layer alpha
class CallbackAdapter(
    private val mode: Int,
    private val callback: () -> Any?,
) : (Any?) -> Unit {
    /**
     * In mode 0 the callback's result is ignored. In any other mode it must return a Number, or
     * the cast throws.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as KeyboardActionScope
                this.callback()
            }

            else -> (p1 as GraphicsLayerScope).alpha = (this.callback() as Number).toFloat()
        }
    }
}
