/*
 * Serves both an animation callback and a layout callback through one (Any?) -> Any shape. Each
 * call's argument must match the kind its constructor chose.
 */
package app.ui.components2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableIntState
import kotlin.math.roundToInt

/** Kind 0 gives the slide-in offset in pixels; kind 1 stores the window x position in units of [size]. */
internal class SizeConverter private constructor(
    private val kind: Int,
    private val size: Float,
    private val target: Any,
) : (Any?) -> Any {
    constructor(size: Float, density: Density) : this(0, size, density)
    constructor(size: Float, target: MutableIntState) : this(1, size, target)

    override fun invoke(o: Any?): Any = when (kind) {
        0 -> {
            o as Int
            // The incoming width is ignored. A size of 20 gives -10 dp, converted to pixels with
            // the stored density, so the content starts half the box to the left.
            with(target as Density) { (size * -.5).toFloat().dp.roundToPx() }
        }
        else -> {
            val coordinates = o as LayoutCoordinates
            var f = size
            // Divides the window x of the top-left corner by size and rounds it, so x 105 with
            // size 20 gives 5.
            val b = (coordinates.localToWindow(Offset.Zero).x / f).roundToInt()
            target as MutableIntState
            b.also { target.intValue = it }

            Unit
        }
    }
}
