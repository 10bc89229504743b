/*
 * Draw callback that paints one fixed color, either as a full-area rectangle or as a rounded
 * rectangle, depending on an integer kind.
 */
package app.offers.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class OfferDrawLambda(private val color: Color, private val kind: Int) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (kind) {
            // Background fill for drawBehind
            0 -> scope.drawRect(color)
            // Canvas content: rounded rectangle with 4dp corners
            else -> with(scope) {
                // Converting the dp value inside the DrawScope makes the corner radius follow the
                // current density; every kind other than 0 reaches this branch.
                val radius = 4.dp
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
                )
            }
        }
    }
}
