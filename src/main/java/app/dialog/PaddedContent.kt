/*
 * Draws a decorative image in a square of the given size; the null contentDescription makes
 * accessibility services skip it.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

class PaddedContent(
    private val painter: Painter,
    private val size: Dp,
) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(size),
        )
    }
}
