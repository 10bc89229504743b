/*
 * Adds the apply flow and its result screen to the root navigation graph, both using the shared
 * four-part transition set. Each entry is decoded into its route type with toRoute, and the
 * route's fields are passed to the screen. Only the apply screen receives the caller's snackbar
 * host.
 */
package com.beldevan.android.ui.compose.navigation.root

import snackbar.HwSnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.apply.result.CongratzRecruitedScreen as ApplyResultContent
import app.apply.screen.ApplyTunnelView.ApplyTunnel
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavHostController

/**
 * Navigation for apply tunnel.
 */
fun NavGraphBuilder.rootNavApplyComposables(
    rootNavController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
) {
    // This registration answers navigate calls made with Destinations.Offer.ApplyTunnel instances.
    composable<Destinations.Offer.ApplyTunnel>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // offerId, origin, index and fromCompany are copied one-to-one from the route, so a field
        // added to the route class has no effect until it is also passed here.
        it.toRoute<Destinations.Offer.ApplyTunnel>().let { route ->
            ApplyTunnel(
                rootNavController = rootNavController,
                snackbarHostState = snackbarHostState,
                offerId = route.offerId,
                origin = route.origin,
                index = route.index,
                fromCompany = route.fromCompany,
            )
        }
    }
    // The result screen's route is declared under Destinations.Response, yet it is registered in
    // this apply graph, so it is reached through a route from a different Destinations branch.
    composable<Destinations.Response.CongratzRecruited>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // The route field offerResponseId is handed over as entrypoint; this is where the two
        // names are mapped. This screen gets no snackbar host.
        it.toRoute<Destinations.Response.CongratzRecruited>().let { route ->
            ApplyResultContent(
                entrypoint = route.offerResponseId,
                rootNavController = rootNavController,
            )
        }
    }
}
