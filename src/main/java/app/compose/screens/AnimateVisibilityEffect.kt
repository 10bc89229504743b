package app.compose.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Runs the header animation towards its collapsed (1) or expanded (0) state
internal suspend fun AnimateVisibilityEffect(animation: Animatable<Float, AnimationVector1D>, isVisible: Boolean) {
    // Both directions take 500 ms. Each run starts from wherever the current value is.
    if (!isVisible) {
        animation.animateTo(0f, tween(500))
    } else {
        animation.animateTo(1f, tween(500))
    }
}
