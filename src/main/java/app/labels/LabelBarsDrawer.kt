/*
 * Serves as the draw lambda for a label strip's canvas. It splits the width into one equal slot
 * per label and draws a segment joining each pair of neighbouring slot centres, taking the brush
 * and optional dash effect from the providers by segment index.
 */
package app.labels

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class LabelBarsDrawer(
    val density: Density,
    val labels: ArrayList<String>,
    val spacing: Dp,
    val brushProvider: (index: Int) -> Brush,
    val styleProvider: ((index: Int) -> PathEffect?)?,
) : (DrawScope) -> Unit {
    override fun invoke(drawParams: DrawScope) {
        val drawWidth = drawParams.size.width
        val barWidth = drawWidth / labels.size
        // Starting half a slot in places segments between slot centres: a width of 300 with 3
        // labels gives slots of 100 and segments 50–150 and 150–250.
        var leftEdge = barWidth / 2
        val spacing = with(drawParams) { this@LabelBarsDrawer.spacing.toPx() }
        val dimMAX = drawParams.size.height // Height of drawSpace
        // Bars sit below the drawing area: half of 16dp, half of 4dp and one extra pixel
        val lineY = density.density * 4 / 2 + (density.density * 16 / 2 + dimMAX) + 1
        // One label gives 0 and no labels give -1, so nothing is drawn.
        val barCount = labels.size - 1
        for (index in 0 until barCount) {
            val rightEdge = leftEdge + barWidth
            val brush = brushProvider(index)
            val topLeftOffset = Offset(leftEdge, lineY)
            val bottomRightOffset = Offset(rightEdge, lineY)
            val style = styleProvider?.invoke(index)
            drawParams.drawLine(
                brush = brush,
                start = topLeftOffset,
                end = bottomRightOffset,
                strokeWidth = spacing,
                pathEffect = style
            )
            leftEdge = rightEdge
        }
    }
}
