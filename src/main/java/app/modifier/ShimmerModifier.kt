/*
 * Draws a loading placeholder. While isLoading is true, the element is sized in dp, clipped to
 * rounded corners, filled with the theme background and overlaid with a moving gradient. Once
 * loaded, the modifier is returned unchanged. An infinite transition drives a float that feeds the
 * gradient's start and end, so the highlight sweeps across on each cycle.
 */
package app.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

internal class ShimmerModifier(
    private val width: Float,
    private val height: Float,
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The early return also skips the sizing, so a loaded element keeps whatever size the
        // caller gives it.
        if (!isLoading) return modifier

        val transition = rememberInfiniteTransition(label = "")
        // Runs from 0 to 2000 linearly over 1500 ms, then jumps back to 0 because of Restart, so
        // the sweep always moves in one direction.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f,
            targetValue = 2000f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "Shimmer loading animation",
        )

        // The Int passed to RoundedCornerShape is a percent, so the corners scale with size. The
        // background fill sits under the gradient added below.
        val shapedModifier = modifier
            .width(width.dp)
            .height(height.dp)
            .clip(RoundedCornerShape(4))
            .background(AppColorsLocal.current.background, RectangleShape)

        val colors = AppColorsLocal.current

        val shimmerColors = listOf(
            colors.secondary.copy(alpha = 0.3f),
            colors.secondary.copy(alpha = 0.5f),
            colors.secondary.copy(alpha = 1.0f),
            colors.secondary.copy(alpha = 0.5f),
            colors.secondary.copy(alpha = 0.3f)
        )

        // The band spans from 500 px behind the animated value to the value itself, rising 90 px
        // vertically. For example, at 1000 it covers x from 500 to 1000 and is brightest near 750.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnimation - 500f, 0f),
            end = Offset(translateAnimation, 90f)
        )
        return shapedModifier
            .background(brush)
    }
}

/** Shimmers over a width by height (dp) box while isLoading; passes through once loaded. */
fun Modifier.shimmerLoadingAnimation(width: Float, height: Float, isLoading: Boolean): Modifier =
    composed { ShimmerModifier(width, height, isLoading)(this) }
