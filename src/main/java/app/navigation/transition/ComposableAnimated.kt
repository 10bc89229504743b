/*
 * Wraps the typed composable<T> registration so that each destination gets the app's four default
 * transitions unless the caller overrides one. T is reified so that composable<T> can use the
 * route class. The transition lambdas and the content are noinline because they are handed on to
 * the graph as values rather than called inside this inline function.
 */
package app.navigation.transition

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * A typed destination with the app's transitions, keyed on the destination's annotations.
 */
inline fun <reified T : Any> NavGraphBuilder.composableAnimated(
    noinline enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?) = ComposableEnterTransition,
    noinline exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?) = ComposableExitTransition,
    noinline popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?) = ComposablePopEnterTransition,
    noinline popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?) = ComposablePopExitTransition,
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Every argument is forwarded unchanged. Since deepLinks defaults to an empty list, no deep
    // link reaches the destination unless the caller lists one.
    composable<T>(
        deepLinks = deepLinks,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        content = content,
    )
}
