/*
 * Builds a nested navigation graph for search filters: a main filter screen is the start
 * destination, and three checkable-list screens for sector, function and RSELabels sit beside it.
 * The same view model and snackbar host are passed to all four screens, so a choice made on one
 * screen is held in state the others can read. Back on a list screen pops one entry off the stack,
 * while close on any screen calls onClose and leaves leaving the graph to the caller. Every
 * destination uses the same four transitions, so moving between filter screens animates alike in
 * both directions.
 */
package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.search.filters.SearchFiltersSheetViewModel
import filterscreen.showFilterScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import snackbar.HwSnackbarHostState
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.beldevan.android.vm.search.filters.SearchFilterType
import search.filters.checkablelist.FunctionFilterView
import search.filters.checkablelist.RSELabelsFilterView
import search.filters.checkablelist.SectorFilterView

/**
 * The caller owns viewModel and must keep the same instance across recompositions, since every
 * screen in this graph reads and writes it.
 */
fun NavGraphBuilder.searchFiltersNavGraph(
    navController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
    viewModel: SearchFiltersSheetViewModel,
    searchFilterType: SearchFilterType?,
    onClose: () -> Unit
){

    // Entering Destinations.SearchFilters lands on SearchFiltersView first, so the list screens
    // are only reached by navigating from it with navController.
    navigation<Destinations.SearchFilters>(
        startDestination = Destinations.SearchFilters.SearchFiltersView
    ){

        composable<Destinations.SearchFilters.SearchFiltersView>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition
        ) {
            // searchFilterType is forwarded unchanged, null included, and navController is handed
            // over so this screen can push the list destinations below.
            showFilterScreen(
                searchFilterType = searchFilterType,
                viewModel = viewModel,
                navController = navController,
                snackbarHostState = snackbarHostState,
                onClose = { onClose() }
            )
        }

        composable<Destinations.SearchFilters.SectorFilterView>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition
        ) {
            // onTapBack pops only the top entry, so from a list screen opened off the filter
            // screen the user returns to that filter screen; onTapClose skips the stack and defers
            // to the caller.
            SectorFilterView(
                snackbarHostState = snackbarHostState,
                searchFiltersViewModel = viewModel,
                onTapBack = {
                    navController.popBackStack()
                },
                onTapClose = { onClose() }
            )
        }

        composable<Destinations.SearchFilters.FunctionFilterView>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition
        ) {
            // Wired the same way as the sector screen: shared view model and snackbar, back pops
            // one entry, close goes to onClose.
            FunctionFilterView(
                snackbarHostState = snackbarHostState,
                searchFiltersViewModel = viewModel,
                onTapBack = {
                    navController.popBackStack()
                },
                onTapClose = { onClose() }
            )
        }

        composable<Destinations.SearchFilters.RSELabelsFilterView>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition
        ) {
            // Same wiring as the other list screens, so all three behave the same on back and
            // close.
            RSELabelsFilterView(
                snackbarHostState = snackbarHostState,
                searchFiltersViewModel = viewModel,
                onTapBack = {
                    navController.popBackStack()
                },
                onTapClose = { onClose() }
            )
        }
    }
}
