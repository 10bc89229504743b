/*
 * Fills a circle of one colour, centred in the draw area.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Рисуем за view
 */
class ColorDrawBehind(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        // Half the shorter side, so a 40×60 area gives radius 20.
        val radius = p1.size.minDimension / 2
        p1.drawCircle(color = color, radius = radius)
    }
}
