/*
 * Chooses the enter animation for the screen being navigated to. The target entry's route is
 * resolved through Destinations.fromRoute, and the annotations on the result select the animation.
 * If the route is null or fromRoute yields null, the result is null instead of a transition. Both
 * animated cases run for 400 ms with FastOutSlowInEasing.
 */
package app.navigation.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.compose.animation.core.FastOutSlowInEasing

object ComposableEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by {
    it.targetState.destination.route?.let { route -> Destinations.fromRoute(route) }?.run {
        when {
            // NavigationMarker is checked first, so it wins when both annotations are present. The
            // offset lambda receives the full width, so the screen starts one width to the right.
            annotations.firstOrNull { annotation -> annotation is NavigationMarker } != null -> {
                slideInHorizontally(
                    initialOffsetX = IntValueOf,
                    animationSpec = tween(
                        durationMillis = 400,
                        easing = FastOutSlowInEasing,
                    ),
                )
            }
            // With ModelStateHolder, the identity offset receives the full height, so the screen
            // rises from one height below.
            annotations.firstOrNull { annotation -> annotation is ModelStateHolder } != null -> {
                slideInVertically(
                    initialOffsetY = IntValueOfSecond,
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
