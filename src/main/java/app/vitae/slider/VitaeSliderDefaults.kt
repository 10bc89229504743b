/*
 * Holds the shared slider dimensions and shape: a 32dp thumb whose 16dp ripple radius equals its
 * half-width, a 4dp track, and a fully rounded shape.
 */
package app.vitae.slider

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object VitaeSliderDefaults {
    val thumbSize: DpSize = DpSize(width = 32.dp, height = 32.dp)
    val thumbRadius: Dp = 16.dp
    val trackPadding: Dp = 4.dp
    val trackShape: RoundedCornerShape = RoundedCornerShape(percent = 50)
}
