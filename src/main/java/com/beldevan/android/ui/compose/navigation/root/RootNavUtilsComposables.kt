/*
 * Registers a web view destination and an API-unavailable destination on the root graph with the
 * shared transitions. The web view route is decoded with toRoute, and its url, title and
 * withUserOrientation are passed to the screen. The API-unavailable route also carries a deep link
 * built from the destination type, so it can be opened from outside as well as by navigate calls.
 */
package com.beldevan.android.ui.compose.navigation.root

import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.navigation.transition.composableAnimated
import app.ui.apiunavailable.ApiUnavailableScreen.ApiUnavailableContent
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.navDeepLink
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import webview.HWWebView as WebViewScreen

fun NavGraphBuilder.rootNavUtilsComposables(
    rootNavController: NavController
) {
    val enterTransition = ComposableEnterTransition
    val exitTransition = ComposableExitTransition
    val popEnterTransition = ComposablePopEnterTransition
    val popExitTransition = ComposablePopExitTransition

    composableAnimated<Destinations.Utils.HWWebView>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        val args = entry.toRoute<Destinations.Utils.HWWebView>()

        // Arguments are positional, so url, title and withUserOrientation must stay in the order
        // the screen declares.
        WebViewScreen(rootNavController, args.url, args.title, args.withUserOrientation)
    }

    // Also reachable through the "apidown" deep link
    composableAnimated<Destinations.Utils.ApiServicing>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition,
        deepLinks = listOf(navDeepLink<Destinations.Utils.ApiServicing>("jobapp://apidown"))
    ) {
        // Shown whether reached by the deep link or by in-app navigation, and gets only the root
        // controller.
        ApiUnavailableContent(rootNavController)
    }
}
