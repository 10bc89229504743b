/*
 * Draws a square toggle whose background and border colors animate between on and off. Its check
 * icon slides and expands in when checked and fades out when unchecked. The caller owns the state:
 * a tap only calls onCheckChange, and the box changes only when a new checked value is passed
 * back.
 */
package app.ui.components2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.vitae.AppColorsLocal

@Composable
fun ToggleSwitch(checked: Boolean, width: Float = 20f, backgroundOn: Color = AppColorsLocal.current.primary, backgroundOff: Color = AppColorsLocal.current.transparent, borderOn: Color = AppColorsLocal.current.transparent, borderOff: Color = AppColorsLocal.current.greyLight, onCheckChange: (Boolean) -> Unit) {
    // Each change of checked tweens the colors toward the new target instead of switching at once,
    // so they trail the value briefly.
    val targetBackgroundColor by animateColorAsState(if (checked) backgroundOn else backgroundOff, label = "backgroundColorAnimation")
    val targetBorderColor by animateColorAsState(if (checked) borderOn else borderOff, label = "borderColorAnimation")
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .size(width.dp)
            .background(targetBackgroundColor, RoundedCornerShape(4.dp))
            .border(1.5.dp, targetBorderColor, RoundedCornerShape(4.dp))
            // Toggles without a ripple indication
            .composed {
                // Wrapping this in composed lets remember keep one interaction source across
                // recompositions of this modifier.
                Modifier.toggleable(
                    value = checked,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onValueChange = onCheckChange,
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        // Rebuilt only when density or width changes. Its kind 0 result is cast back to Int to
        // serve as the slide offset in pixels.
        val sizeConverter = remember(density, width) { SizeConverter(width, density) }
        // Both enter animations run together for 200 ms. The icon starts half the box width to the
        // left while growing from its start edge.
        AnimatedVisibility(
            visible = checked,
            enter = slideInHorizontally(animationSpec = tween(200)) { sizeConverter(it) as Int } +
                expandHorizontally(expandFrom = Alignment.Start, animationSpec = tween(200)),
            exit = fadeOut(),
        ) { AnimatedIconContent(width) }
    }
}
