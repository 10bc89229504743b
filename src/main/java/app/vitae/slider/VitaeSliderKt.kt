/*
 * Adapts Material 3's Slider to the app's look by passing VitaeSlider's thumb and track as the
 * default slots and forwarding every other argument unchanged.
 */
package app.vitae.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The default thumb and track lambdas capture this call's interactionSource, enabled and colors.
 * Because the same source is handed to Slider, the thumb's ripple reacts to the slider's own
 * presses and drags. The default thumb ignores the SliderState it receives.
 */
@Composable
fun VitaeSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChangeFinished: () -> Unit,
    colors: SliderColors,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumb: @Composable (SliderState) -> Unit = {
        VitaeSlider.Thumb(
            interactionSource = interactionSource,
            enabled = enabled,
            colors = colors
        )
    },
    track: @Composable (SliderState) -> Unit = {
        VitaeSlider.Track(
            sliderState = it,
            colors = colors,
            enabled = enabled
        )
    },
    steps: Int,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        steps = steps,
        interactionSource = interactionSource,
        thumb = thumb,
        track = track
    )
}
