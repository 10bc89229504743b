package app.onboarding.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** Draws the content scaled by [scale] (0 hides it, 1 is full size) without changing its layout. */
fun Modifier.applyScale(scale: Float): Modifier = graphicsLayer {
    scaleX = scale
    scaleY = scale
}
