package app.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.analytics.ui.BadgeContent
import app.modifier.clickableOnce
import app.vitae.LocalDimensions as LocalVitaeDimensions
import kotlin.math.log10
import kotlinx.coroutines.delay

/**
 * A customizable button composable that displays text, optional leading and trailing icons,
 * supports loading state, and handles click events.
 *
 * @param modifier The modifier for the button.
 * @param text The text to display on the button.
 * @param leadingIcon Optional painter for the leading icon.
 * @param trailingIcon Optional painter for the trailing icon.
 * @param onClick Callback to handle click events.
 * @param style The style of the button (default is L_PRIMARY).
 * @param enabled Whether the button is enabled (default is `true`).
 * @param loading Whether the button is in a loading state (default is `false`).
 */
@Composable
fun HWButton(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    onClick: () -> Unit = {},
    style: HWButtonStyle = HWButtonStyle.L_PRIMARY,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Loading animation state: a step counter and the resulting progress
    var currentScale by remember { mutableFloatStateOf(0f) }
    // Progress fed to LoadingIndicator as a width fraction; loop keeps going until this reaches 1.
    var currentAlpha by remember { mutableFloatStateOf(0f) }

    // Interaction source used to observe the pressed state of the button
    val clicked = remember { MutableInteractionSource() }
    val pressed by clicked.collectIsPressedAsState()

    // Launch effect to handle the loading animation
    LaunchedEffect(loading) {
        // Keyed on loading, so each toggle cancels the running loop and starts a new one. A
        // cancelled loop skips the reset below, so the new run (which breaks at once when loading
        // is false) does the reset.
        while (currentAlpha < 1f) {
            if (loading) {
                // Each step adds 10 every ~10ms. Scale 2000 gives log10(10)/2 = 0.5, and scale
                // 20000 gives 1, ending the loop after about 2000 steps (roughly 20s plus frame
                // overhead).
                currentScale += 10f
                currentAlpha = log10(currentScale / 200f) / 2

                // Delay for animation effect
                delay(10)
            } else break
        }
        // Reset progress and counter when loading stops
        currentAlpha = 0f
        // Once full width is reached, the fill drops back to 0 and stays there until loading
        // changes again, because the effect does not restart on its own.
        currentScale = 0f
    }

    // CircleShape is a RoundedCornerShape, which is the type LoadingIndicator requires for its
    // clip.
    val shape = remember { CircleShape }

    // Clip the modifier to the button shape
    val containerModifier = modifier.clip(shape)
    
    // Apply click handling and other modifications
    val buttonModifier = containerModifier.clickableOnce(
        clicked,
        null,
        enabled,
        onClick = {
            if (!loading) onClick()
        }
    ).background(
        color = when {
            // Disabled wins over everything; pressed or loading both use the selected look. The
            // same order is repeated for border and text so all three stay in sync.
            !enabled -> style.getDisabledBackgroundColor()
            !pressed && !loading -> style.getBackgroundColor()
            else -> style.getSelectedBackgroundColor()
        },
        shape = shape
    ).border(
        BorderStroke(
            width = 1.dp,
            color = when {
                !enabled -> style.getDisabledBorderColor()
                !pressed && !loading -> style.getBorderColor()
                else -> style.getSelectedBorderColor()
            }
        ),
        shape
    )
    // Text style based on whether the button is pressed, disabled, or loading
    val currentStyle = when {
        !enabled -> style.getDisabledTextStyle()
        !pressed && !loading -> style.getTextStyle()
        else -> style.getSelectedTextStyle()
    }

    // Intrinsic min height gives the Box a definite height, so the indicator's fillMaxHeight
    // matches the Row instead of the max constraints.
    Box(
        modifier = buttonModifier.height(IntrinsicSize.Min),
        contentAlignment = Alignment.Center
    ) {
        // Declared before the Row so the fill is drawn underneath the icons and text.
        LoadingIndicator(currentAlpha, style.getLoadingBackgroundColor(), shape)
        Row(
            modifier = Modifier.padding(style.getPaddingValues()),
            horizontalArrangement = Arrangement.spacedBy(
                LocalVitaeDimensions.current.spacingS,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons take the tint from currentStyle so they follow the same
            // enabled/pressed/loading state as the text.
            leadingIcon?.let {
                // Display the leading icon if available
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(style.getIconHeight().dp),
                    tint = currentStyle.color
                )
            }
            // Display the button text
            BadgeContent(
                modifier = Modifier.height(IntrinsicSize.Min),
                text = text,
                color = currentStyle.color,
                style = currentStyle
            )
            trailingIcon?.let {
                // Display the trailing icon if available
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(style.getIconHeight().dp),
                    tint = currentStyle.color
                )
            }
        }
    }
}

/**
 * Composable that displays a loading indicator.
 *
 * @param alpha The fraction of the width filled by the loading indicator.
 * @param color The color of the loading indicator.
 * @param shape The shape the indicator is clipped to.
 */
@Composable
fun BoxScope.LoadingIndicator(alpha: Float, color: Color, shape: RoundedCornerShape) {
    // Aligned to the start edge so the fill grows from the start as the fraction rises.
    Box(
        modifier = Modifier
            .matchParentSize()
            .clip(shape)
            .align(Alignment.CenterStart)
    ) {
        // Fraction of the parent's width; 0 draws nothing, 1 spans the whole button.
        Box(
            modifier = Modifier
                .fillMaxWidth(alpha)
                .fillMaxHeight()
                .background(color = color)
        ) { }
    }
}
