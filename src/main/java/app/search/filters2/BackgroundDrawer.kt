/*
 * Fills the whole DrawScope with one fixed color, for use wherever a DrawScope lambda is expected.
 */
package app.search.filters2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BackgroundDrawer(private val color: Color) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color = color)
    }
}
