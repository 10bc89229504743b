/*
 * Renders one SkeletonCard that stays hidden for durationMs, then slides and fades in; when repeat
 * is set, it slides up and fades out again 2400 ms later. Visibility drives two animations at
 * once: the enter and exit transitions of AnimatedVisibility, and a separate alpha that moves
 * between 0.3 and 1 over 600 ms.
 */
package app.onboarding.notification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

@Composable
fun NotificationSampleAnimated(
    cardTitle: String,
    fakeLinesWidths: List<Float>,
    durationMs: Long,
    repeat: Boolean,
) {

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Computed once and kept across recompositions; for example, an 800 dp tall screen at density
    // 2.75 gives 800 * 2.75 / 2 = 1100 px.
    val halfScreenHeightPx = remember {
        (configuration.screenHeightDp * density.density / 2).roundToInt()
    }
    val enterTransition = remember {
        slideInVertically(animationSpec = tween(600, easing = LinearOutSlowInEasing)) +
            fadeIn(tween(600, easing = LinearOutSlowInEasing))
    }
    // Slides out by half the screen height
    val exitTransition = remember {
        // The negative offset sends the card upward as it leaves.
        slideOutVertically(animationSpec = tween(600, easing = LinearOutSlowInEasing)) { -halfScreenHeightPx } +
            fadeOut()
    }
    var isVisible by remember { mutableStateOf(false) }
    val opacityAnimatedState = remember { Animatable(0.3f) }


    // Keyed on Unit, so the timeline runs once per entry into composition: with durationMs 800 and
    // repeat true, the card shows at 800 ms and hides at 3200 ms.
    LaunchedEffect(Unit) {
        delay(durationMs)
        isVisible = true
        if (repeat) {
            delay(2400L)
            isVisible = false
        }
    }
    // Restarts on every isVisible change; its first run with false animates toward 0.3, the
    // starting value, so nothing visibly moves.
    LaunchedEffect(isVisible) {
        val finalOpacity = if (isVisible) {
            1f
        } else {
            0.3f
        }
        opacityAnimatedState.animateTo(finalOpacity, tween(600, easing = FastOutSlowInEasing))
    }

    AnimatedVisibility(visible = isVisible, enter = enterTransition, exit = exitTransition) {
        SkeletonCard(
            cardTitle = cardTitle,
            fakeLinesWidths = fakeLinesWidths,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(opacityAnimatedState.value),
        )
    }
}
