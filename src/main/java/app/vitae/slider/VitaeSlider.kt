/*
 * Supplies the custom track and thumb that the VitaeSlider composable places inside the Material 3
 * Slider. Track paints the full inactive line, then an active line from the start edge to the
 * current value, and mirrors both in right-to-left layouts. Thumb draws a white disc with an inset
 * coloured disc. Its ripple is driven by the same interaction source to which the slider reports
 * presses and drags.
 */
package app.vitae.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object VitaeSlider {

    /**
     * The stroke width equals the canvas height, which defaults to
     * VitaeSliderDefaults.trackPadding (4dp), so the rounded line fills the canvas vertically.
     */
    @Composable
    fun Track(
        modifier: Modifier = Modifier,
        sliderState: SliderState,
        colors: SliderColors,
        trackHeight: Dp = VitaeSliderDefaults.trackPadding,
        enabled: Boolean,
    ) {
        // When enabled is false, both colours switch to their disabled variants together.
        val inactiveTrackColor = if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor
        val activeTrackColor = if (enabled) colors.activeTrackColor else colors.disabledActiveTrackColor
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .height(trackHeight)
        ) {
            // In RTL the start point is the right edge, so the active line grows leftwards.
            val isRtl = layoutDirection == LayoutDirection.Rtl
            val sliderLeft = Offset(0f, center.y)
            val sliderRight = Offset(size.width, center.y)
            val sliderStart = if (isRtl) sliderRight else sliderLeft
            val sliderEnd = if (isRtl) sliderLeft else sliderRight
            drawLine(
                color = inactiveTrackColor,
                start = sliderStart,
                end = sliderEnd,
                strokeWidth = trackHeight.toPx(),
                cap = StrokeCap.Round,
            )
            // The fraction divides by the range end only, which equals the position along the
            // track when the range starts at 0. Example: with a width of 200px, value 1 in 0..4
            // gives 0.25 * 200 + 0 = 50px. In RTL it gives 0.25 * (0 - 200) + 200 = 150px.
            val sliderValueEnd = Offset(
                sliderState.value / sliderState.valueRange.endInclusive * (sliderEnd.x - sliderStart.x) + sliderStart.x,
                center.y
            )
            drawLine(
                color = activeTrackColor,
                start = sliderStart,
                end = sliderValueEnd,
                strokeWidth = trackHeight.toPx(),
                cap = StrokeCap.Round,
            )
        }
    }

    @Composable
    fun Thumb(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource,
        enabled: Boolean,
        colors: SliderColors,
        thumbSize: DpSize = VitaeSliderDefaults.thumbSize,
    ) {
        // Tracks the press and drag interactions currently active on the thumb.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // The effect is keyed on interactionSource, so collection restarts if a different source
        // is passed. Release, Stop and Cancel events remove the exact Press or Start object they
        // refer to, which keeps the list to gestures still in progress.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }
        val color = if (enabled) colors.thumbColor else colors.disabledThumbColor
        // Modifier order sets the layering. The first background fills the full 32dp size in
        // white, and the ripple is unbounded with a 16dp radius. The 4dp padding then insets the
        // second background, leaving a 4dp white ring around the coloured centre.
        Spacer(
            modifier = modifier
                .size(thumbSize)
                .background(Color.White, shape = VitaeSliderDefaults.trackShape)
                .indication(
                    interactionSource,
                    ripple(bounded = false, radius = VitaeSliderDefaults.thumbRadius)
                )
                .hoverable(interactionSource)
                .padding(4.dp)
                .background(color, shape = VitaeSliderDefaults.trackShape)
        )
    }
}
