/*
 * Reports an element's bottom edge in window coordinates, divided by a divisor and rounded, to an
 * Int callback each time it is invoked with layout coordinates.
 */
package app.offers.ui2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import kotlin.math.roundToInt

class CoordinatesCallback(
    private val callback: (Int) -> Unit,
    private val divisor: Float
) : (LayoutCoordinates) -> Unit {
    /**
     * The y position is truncated before the height is added: y 100.6, height 50 and divisor 2.5
     * give 150 / 2.5 = 60.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // Bottom edge of the element, divided and rounded
        callback.invoke(
            ((coordinates.positionInWindow().y.toInt() + coordinates.size.height) / divisor).roundToInt()
        )
    }
}
