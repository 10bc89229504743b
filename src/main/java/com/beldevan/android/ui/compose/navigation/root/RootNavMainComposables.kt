/*
 * Registers the main screen on the root navigation graph and gives it the root controller and the
 * snackbar host state, with the same shared transitions as the other root destinations.
 */
package com.beldevan.android.ui.compose.navigation.root

import snackbar.HwSnackbarHostState
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavController
import app.main.MainScreen

/**
 * Destination racine `MainView`. Branche [MainScreen] sur le [rootNavController].
 */
fun NavGraphBuilder.rootNavMainComposables(
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState
) {
    composable<Destinations.Main.MainView>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) {
        // The controller parameter is typed as NavController rather than NavHostController, so
        // this builder accepts any NavController, and the route carries no arguments to decode.
        MainScreen(rootNavController, snackbarHostState)
    }
}
