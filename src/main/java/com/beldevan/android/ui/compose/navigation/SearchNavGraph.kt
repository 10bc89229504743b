/*
 * Builds a nested search graph whose start destination is a search form, with a contract filter
 * screen beside it. Both screens run inside a CompositionLocalProvider that swaps in the given
 * ViewModelStoreOwner, so view models requested inside come from that owner rather than from each
 * back stack entry and are shared by both screens. Closing the form reports an optional
 * destination through onClose, and the caller decides where to go next.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.search.tunnel.SearchForm
import app.search.tunnel.SearchTunnelContractFilter
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import snackbar.HwSnackbarHostState
import androidx.navigation.compose.composable
import androidx.navigation.navigation

/**
 * fromSearch tells the form whether it was opened from the results screen; onClose gets null for a
 * plain close or a destination to open.
 */
fun NavGraphBuilder.searchNavGraph(
    navController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
    viewModelStoreOwner: ViewModelStoreOwner,
    fromSearch: Boolean,
    onClose: (Destinations?) -> Unit
){
    navigation<Destinations.Search>(
        startDestination = Destinations.Search.SearchForm,
    ) {
        composable<Destinations.Search.SearchForm>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition
        ) {
            // Without this provider each composable entry would scope view models to its own back
            // stack entry, and the form and the contract filter screen would not share state.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                SearchForm(
                    navController = navController,
                    snackbarHostState = snackbarHostState,
                    onTapToClose = { onClose(null) },
                    goToSearch = {
                        // Opened from the results screen: just close, otherwise go on to the results
                        if(!fromSearch){
                            // With fromSearch false, submitting the form calls
                            // onClose(Destinations.Search.SearchResult), so the caller opens the
                            // results.
                            onClose(Destinations.Search.SearchResult)
                        }
                        else{
                            // With fromSearch true, the results screen is already beneath, so null
                            // just closes the form.
                            onClose(null)
                        }
                    },
                )
            }
        }

        composable<Destinations.Search.SearchTunnelContractFilter>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition
        ) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                // Only navController is passed, so leaving this screen goes through the stack, not
                // through onClose.
                SearchTunnelContractFilter(
                    navController,
                )
            }
        }
    }
}
