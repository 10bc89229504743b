/*
 * Draws one filled circle whose colour and size are fixed at composition, while its position comes
 * from lambdas. LoadingWavy supplies the vertical offset from a running animation.
 */
package app.ui.loadingwavy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.scale as applyScale
import kotlin.math.roundToInt
import androidx.compose.ui.Modifier

@Composable
fun DotsLayout(
    size: Float,
    color: Color,
    offset: () -> Float,
    padding: () -> Float = { 0f },
    scale: () -> Float = { 1f }
) {
    Canvas(
        modifier = Modifier
            .size(size.dp)
            .offset { IntOffset(padding().roundToInt(), offset().roundToInt()) }
            .applyScale(scale()),
        onDraw = { drawCircle(color) }
    )
}
