/*
 * Registers two search destinations on the root graph with the shared transition set. Neither
 * content lambda reads its back stack entry, so both destination types serve only as route keys
 * with no decoded arguments. This builder takes a NavHostController rather than a NavController,
 * and the result screen receives that controller plus the snackbar host state.
 */
package com.beldevan.android.ui.compose.navigation.root

import app.jobs.filters.SearchResult
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.navigation.transition.composableAnimated
import app.search.tunnel.SearchTunnelContractFilter
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import snackbar.HwSnackbarHostState as SnackbarHostState

fun NavGraphBuilder.rootNavSearchComposables(
    rootNavController: NavHostController,
    snackbarHostState: SnackbarHostState
) {
    // One shared transition set keeps both search routes animating the same way.
    val enterTransition = ComposableEnterTransition
    val exitTransition = ComposableExitTransition
    val popEnterTransition = ComposablePopEnterTransition
    val popExitTransition = ComposablePopExitTransition

    composableAnimated<Destinations.Search.SearchResult>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) {
        SearchResult(rootNavController, snackbarHostState)
    }

    composableAnimated<Destinations.Search.SearchTunnelContractFilter>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) {
        // The contract filter screen gets only the controller, with no snackbar host.
        SearchTunnelContractFilter(rootNavController)
    }
}
