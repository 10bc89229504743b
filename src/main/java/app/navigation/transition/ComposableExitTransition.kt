/*
 * Chooses how the current screen leaves, based on the annotations of the destination being
 * navigated to (targetState). This pairs with ComposableEnterTransition, which reads the same
 * entry.
 */
package app.navigation.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.compose.animation.core.FastOutSlowInEasing

object ComposableExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? by {
    it.targetState.destination.route?.let { route -> Destinations.fromRoute(route) }?.run {
        when {
            // Negating the full width moves the old screen left while the new one enters from the
            // right, for example from 0 to -1080 on a 1080-pixel width.
            annotations.firstOrNull { annotation -> annotation is NavigationMarker } != null -> {
                slideOutHorizontally(
                    targetOffsetX = NegatedIntValue,
                    animationSpec = tween(
                        durationMillis = 400,
                        easing = FastOutSlowInEasing
                    ),
                )
            }
            // With ModelStateHolder, the old screen fades over 400 ms while the new one slides up
            // over it.
            annotations.firstOrNull { annotation -> annotation is ModelStateHolder } != null -> fadeOut(
                animationSpec = tween(
                    durationMillis = 400,
                )
            )
            else -> ExitTransition.None
        }
    }
}
