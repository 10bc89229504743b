/*
 * Draws a 48 dp row with optional content over the theme's secondary color. The color's alpha is
 * driven by a pixel progress value, so the bar goes from clear to opaque as progress grows toward
 * the row height. An animated icon row is placed beneath and appears only at full opacity.
 */
package app.ui5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

/**
 * A bar whose background becomes opaque as [progress] grows; an icon is shown
 * below the content once the bar is fully opaque.
 */
@Composable
fun AnimatedBar(
    modifier: Modifier,
    content: (@Composable BoxScope.() -> Unit)?,
    progress: Int
) {
    val density = LocalDensity.current
    val yFullSpacing =48.dp
    // The row height in whole pixels is the progress needed for full opacity; at density 2 it is
    // 96.
    val yFullInt = with(density) { yFullSpacing.toPx() }.toInt()
    // Remaining distance, floored at zero: with 96 px and progress 24 it is 72, fraction 0.75,
    // alpha 0.25; any progress of 96 or more gives alpha 1.
    val yProgressInt = (yFullInt - progress).coerceAtLeast(0)
    val yProgressFractional = yProgressInt.toFloat() / yFullInt.toFloat()
    val alpha = 1 - yProgressFractional
    // Toggles visible state only when the bar reaches the full position
    val visible = alpha == 1f
    // The caller's modifier comes first in the chain, so its padding or size apply outside the
    // tinted background.
    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .background(AppColorsLocal.current.secondary.copy(alpha), RectangleShape)
    ) {
        Row(
            modifier = Modifier
                .height(yFullSpacing)
                .fillMaxWidth()
        ) {
            // Content is centered vertically in the fixed-height row; null content leaves the box
            // empty.
            Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                content?.invoke(this)
            }
        }
        // Content comes from a single stored lambda rather than one written inline here.
        AnimatedVisibility(
            visible = visible,
            content = AnimatedVisibilityLambdas.visibleContent
        )
    }
}
