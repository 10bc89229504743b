/*
 * Animates the shared alpha over 500 ms with no delay, toward 1 when the referential flag is on
 * and toward 0 when it is off; the flag is read once, when the call starts.
 */
package app.compose.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun animateAlpha(
    alpha: Animatable<Float, AnimationVector1D>,
    showReferential: MutableState<Boolean>
) {
    if (!showReferential.value) {
        alpha.animateTo(
            targetValue = 0f,
            animationSpec = tween(500, 0)
        )
    } else {
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(500, 0)
        )
    }
}
