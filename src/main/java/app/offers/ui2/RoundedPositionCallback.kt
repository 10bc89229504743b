package app.offers.ui2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset
import kotlin.math.roundToInt

class RoundedPositionCallback(
    val callback: (Int) -> Unit,
    private val scale: Float
) : ((LayoutCoordinates) -> Unit)
{
    // Reports the bottom edge of the element in window coordinates, divided by the scale.
    override fun invoke(coordinates: LayoutCoordinates) {
        // The y offset is truncated before adding the height, then the total is rounded: y 100.7,
        // height 50, scale 2 gives 75.
        callback(
            (
                (
                        coordinates.localToWindow(Offset.Zero).y.toInt() +
                                coordinates.size.height
                        ) / scale
            ).roundToInt()
        )
    }

}
