/*
 * Layout callback that takes the element's x offset in the window, divides it by density, rounds
 * it and stores it in the shared int state.
 */
package app.companydetail.classic

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt

class WidthMeasurer(private val density: Float, private val widthState: MutableIntState): (LayoutCoordinates) -> Unit {
    
    override fun invoke(coordinates: LayoutCoordinates) {
        // For example, an x of 540 px at density 2.75 gives 196.
        val width = (coordinates.localToWindow(Offset.Zero).x / density).roundToInt()
        widthState.intValue = width
    }
}
