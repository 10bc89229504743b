/*
 * Starts the app from a my-offers link using its own routing view model, with the same start-once
 * pattern as the other link views.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import logging.AppLogger as PlatformLogManager
import org.koin.androidx.compose.koinViewModel
import app.startup.MyOffersLinkRouting as StartupMyOffersLinkViewModel

@Composable fun StartupMyOffersLinkView(rootNavController : NavController) {

    // Because this call sits in the composable body, the log is written at error level each time
    // the body runs, recompositions included.
    PlatformLogManager.e("StartupMyOffersLinkView")
    val viewModel = koinViewModel<StartupMyOffersLinkViewModel>()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BaseStartupView(rootNavController, uiState) { viewModel.startApp() }
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
