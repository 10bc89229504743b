/*
 * Renders a row of dots that bob up and down in a staggered wave, using settings from a
 * DotsAnimationState. Each dot gets a remembered Animatable and a LaunchedEffect that waits a
 * per-dot delay, then loops the offset between plus and minus half the dot size, reversing each
 * cycle. DotsLayout receives the offset as a lambda, so animation frames only relocate the circle.
 */
package app.ui.loadingwavy

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LoadingWavy(controller: DotsAnimationState, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        // With a dotCount of zero the range is empty, no dots are drawn, and the division below is
        // never reached.
        for (i in 1..controller.dotCount!!.value) {
            val height = (controller.dotSize!!.value.value / 2)
            val finishedValue: Float = (-controller.dotSize!!.value.value / 2)
            val animatedOffset = remember { Animatable(height) }

            // Keyed on the remembered Animatable, so the effect launches once per dot, and later
            // setting changes do not restart a running loop.
            LaunchedEffect(animatedOffset) {
                // Integer step: with durationMillis 600 and dotCount 3, dots start after 200, 400
                // and 600 ms; with 1000 and 3, the step truncates to 333.
                val delayTime = i * (controller.durationMillis!!.value / controller.dotCount!!.value)
                delay(timeMillis = delayTime.toLong())
                launch {
                    animatedOffset.animateTo(
                        finishedValue,
                        infiniteRepeatable(
                            animation = tween(
                                durationMillis = controller.durationMillis!!.value,
                                easing = controller.easing!!.value
                            ),
                            repeatMode = RepeatMode.Reverse
                        )
                    )
                }
            }

            // Box size comes from padding, so padding sets each dot's slot width and height, with
            // the dot centred in it.
            Box(
                modifier = Modifier.size(controller.padding.dp),
                contentAlignment = Alignment.Center,
            ) {
                DotsLayout(
                    size = controller.dotSize!!.value.value,
                    color = controller.dotColor!!.value,
                    offset = { animatedOffset.value }
                )
            }
        }
    }
}
