/*
 * Registers three response-related destinations on the root navigation graph, each keyed by a type
 * nested in Destinations.Response and given the same four transitions. Every content lambda
 * rebuilds its typed route from the back stack entry with toRoute and forwards one field of it,
 * along with the root controller, to its screen. The detail and follow-up screens also get the
 * shared snackbar host state so they can post messages to the host owned by the caller. The
 * NavGraphBuilder receiver means this can only run while a graph is being built.
 */
package com.beldevan.android.ui.compose.navigation.root

import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.navigation.transition.composableAnimated
import app.redirect.ui.SelveNixOfferResponseFollowUp as selveNixOfferResponseFollowUp
import app.responses.detail.ResponseDetail as ResponseDetailScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import notes.NotesEditionScreen
import snackbar.HwSnackbarHostState as SnackbarHostState

fun NavGraphBuilder.rootNavResponsesComposables(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // Reading the four transitions into locals once lets every destination below share one enter,
    // exit, pop-enter and pop-exit set, so a change here applies to all three routes.
    val enterTransition = ComposableEnterTransition
    val exitTransition = ComposableExitTransition
    val popEnterTransition = ComposablePopEnterTransition
    val popExitTransition = ComposablePopExitTransition

    composableAnimated<Destinations.Response.NotesEditionView>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        // Route arguments are decoded with the nav types declared on the destination
        val args = entry.toRoute<Destinations.Response.NotesEditionView>()
        // Only the note field of the route reaches the editor, and no snackbar host is passed, so
        // this screen cannot use the shared host.
        NotesEditionScreen(args.note, rootNavController)
    }

    composableAnimated<Destinations.Response.ResponseDetail>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        // As for the notes route, the typed route is rebuilt from the entry's arguments.
        val args = entry.toRoute<Destinations.Response.ResponseDetail>()

        // The offer response id is the only route field used; the screen gets the root controller
        // rather than a nested one.
        ResponseDetailScreen(rootNavController, snackbarHostState, args.offerResponseId)
    }

    composableAnimated<Destinations.Response.SelveNixOfferResponseFollowUp>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        val args = entry.toRoute<Destinations.Response.SelveNixOfferResponseFollowUp>()

        // Only offerResponseType is forwarded from the route, together with the root controller
        // and the shared snackbar host.
        selveNixOfferResponseFollowUp(
            rootNavController,
            snackbarHostState,
            args.offerResponseType
        )
    }
}
