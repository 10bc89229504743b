/*
 * Registers three typed routes for the alert screens on the root navigation graph, each with the
 * same four shared enter, exit, pop-enter and pop-exit transitions. Every screen receives the root
 * controller and snackbar host passed in by the caller, so all of them share one host instance.
 * Arguments travel inside the route objects: each back stack entry is decoded back into its route
 * type and its fields are forwarded as screen parameters.
 */
package com.beldevan.android.ui.compose.navigation.root

import snackbar.HwSnackbarHostState
import alerts.results.AlertResultOffers
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.alert.upsert.UpsertAlertScreen
import app.alerts.home.AlertsView
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavHostController

/**
 * Navigation definition for all alerts related views.
 */
fun NavGraphBuilder.rootNavAlertsComposables(
    rootNavController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
) {
    // The type argument is the route class that navigate calls must pass to reach this screen; the
    // same transition objects are repeated in every registration, so changing an animation means
    // changing each call.
    composable<Destinations.Alert.AlertResultOffers>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // toRoute rebuilds the AlertResultOffers route from the entry's saved arguments, and only
        // alertId is read from it.
        it.toRoute<Destinations.Alert.AlertResultOffers>().let { route ->
            AlertResultOffers(
                rootNavController = rootNavController,
                snackbarHostState = snackbarHostState,
                alertId = route.alertId,
            )
        }
    }
    composable<Destinations.Alert.UpsertAlert>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // All three route fields, refreshOffersOnSave, alertId and isBounce, are forwarded
        // unchanged; their nullability and defaults are set by the UpsertAlert class.
        it.toRoute<Destinations.Alert.UpsertAlert>().let { route ->
            UpsertAlertScreen(
                rootNavController = rootNavController,
                snackbarHostState = snackbarHostState,
                refreshOffersOnSave = route.refreshOffersOnSave,
                alertId = route.alertId,
                isBounce = route.isBounce,
            )
        }
    }
    // There is no toRoute call here because the list screen takes no route arguments, only the
    // shared controller and snackbar host.
    composable<Destinations.Alert.AlertsList>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AlertsView(
            rootNavController = rootNavController,
            snackbarHostState = snackbarHostState,
        )
    }
}
