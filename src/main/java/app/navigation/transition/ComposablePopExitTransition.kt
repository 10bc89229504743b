/*
 * Chooses how a popped screen leaves, based on its own annotations (initialState). Each case
 * reverses ComposableEnterTransition: a NavigationMarker screen slides right by its full width,
 * and a ModelStateHolder screen drops down by its full height. Both run for 400 ms with
 * FastOutSlowInEasing. Any other destination has no exit animation, and an unresolved route gives
 * null.
 */
package app.navigation.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.compose.animation.core.FastOutSlowInEasing

object ComposablePopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? by {
    it.initialState.destination.route?.let { route -> Destinations.fromRoute(route) }?.run {
        when {
            annotations.firstOrNull { annotation -> annotation is NavigationMarker } != null -> {
                slideOutHorizontally(
                    targetOffsetX = IntValueOfThird,
                    animationSpec = tween(
                        durationMillis = 400,
                        easing = FastOutSlowInEasing
                    ),
                )
            }
            // This vertical branch pairs with the vertical slide-in used when the same screen was
            // opened.
            annotations.firstOrNull { annotation -> annotation is ModelStateHolder } != null -> {
                slideOutVertically(
                    targetOffsetY = IntValueOfFourth,
                    animationSpec = tween(
                        durationMillis = 400,
                        easing = FastOutSlowInEasing,
                    ),
                )
            }
            else -> ExitTransition.None
        }
    }
}
