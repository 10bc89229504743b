/*
 * Stores the node's window y position, divided by the density factor and rounded, in weightState;
 * for example, y 301px with factor 2.0 gives 150.5, which roundToInt stores as 151.
 */
package app.responses.detail

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import kotlin.math.roundToInt

internal class OnHeightMeasuredLambda(private val coordinatesFunc: Float, private val weightState: MutableIntState) : (LayoutCoordinates) -> Unit {
                override fun invoke(coordinates: LayoutCoordinates) {
                    // Vertical position in the window, converted from pixels with the given density
                    weightState.intValue = (coordinates.positionInWindow().y / coordinatesFunc).roundToInt()
                }
            }
