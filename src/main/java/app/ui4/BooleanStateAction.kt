/*
 * Turns a p0.F_2 value into a state update plus a callback. Whatever the kind, it writes flag.d()
 * into state first, then passes the same value to function, and returns Unit.
 */
package app.ui4

import androidx.compose.runtime.MutableState

class BooleanStateAction(
    @JvmField val function: (Boolean) -> Any?,
    @JvmField val state: MutableState<Boolean>,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        val flag = value as p0.F_2
        when (kind) {
            0 -> {
                state.value = flag.d()
                function(flag.d())
            }
            else -> {
                state.value = flag.d()
                function(flag.d())
            }
        }
        return Unit
    }
}
