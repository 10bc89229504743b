/*
 * Chooses the enter animation for the screen revealed by a back pop. The choice follows the
 * annotations of the screen being popped (initialState), not of the screen that returns. Only
 * NavigationMarker animates here, so popping a ModelStateHolder screen shows the revealed screen
 * with no enter animation.
 */
package app.navigation.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.compose.animation.core.FastOutSlowInEasing

object ComposablePopEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by {
    it.initialState.destination.route?.let { route -> Destinations.fromRoute(route) }?.run {
        when {
            annotations.firstOrNull { annotation -> annotation is NavigationMarker } != null -> {
                // The negated full width brings the revealed screen back in from the left,
                // reversing ComposableExitTransition.
                slideInHorizontally(
                    initialOffsetX = NegatedIntValueSecond,
                    animationSpec = tween(
                        durationMillis = 400,
                        easing = FastOutSlowInEasing,
                    ),
                )
            }
            else -> EnterTransition.None
        }
    }
}
