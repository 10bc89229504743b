/*
 * Registers the account-deletion screen on the root navigation graph and gives it the root
 * controller and the snackbar host state, with the shared transitions.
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
import app.deleteaccount.DeleteAccountRoute
import androidx.navigation.NavHostController

/**
 * Destinations de suppression de compte branchées sur le [rootNavController].
 */
fun NavGraphBuilder.rootNavDeleteAccountComposables(
    rootNavController: NavHostController,
    snackbarHostState: HwSnackbarHostState
) {
    composable<Destinations.DeleteAccount.DeleteAccountTunnel>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) {
        // There is no toRoute call here: the DeleteAccountTunnel route is matched by type alone,
        // and the screen is given nothing from the back stack entry.
        DeleteAccountRoute(rootNavController = rootNavController, snackbarHostState = snackbarHostState)
    }
}
