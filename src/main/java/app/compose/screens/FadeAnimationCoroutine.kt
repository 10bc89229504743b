package app.compose.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Coroutine to animate the alpha of the content to fade in or out.
 * The animation is a simple tween that takes 500ms to complete.
 * @param alphaAnimatable The [Animatable] to animate.
 * @param visibleState The state of the content's visibility.
 */
private suspend fun fadeAnimationCoroutine(
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    visibleState: MutableState<Boolean>
) {
    // Hidden animates to 0 and visible to 1, each over 500 ms, starting from the current alpha.
    when (visibleState.value) {
        false -> alphaAnimatable.animateTo(0f, tween(500))
        true -> alphaAnimatable.animateTo(1f, tween(500))
    }
}
