package app.companydetail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt

/**
 * Reports the bottom edge of a layout in root coordinates, converted with the given density, to a callback.
 */
class PositionReporter(val callback: (Int) -> Unit, val density: Float) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Bottom edge in pixels is the top y in root coordinates, truncated to Int, plus the
        // layout height.
        val bottomEdge = coordinates.localToRoot(Offset.Zero).y.toInt() + coordinates.size.height
        // For example, a 300px bottom edge at density 2.0 reports 150.
        callback((bottomEdge / density).roundToInt())
    }
}
