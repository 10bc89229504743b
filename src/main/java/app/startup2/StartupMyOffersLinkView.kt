package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import logging.PlatformLogManager
import org.koin.androidx.compose.koinViewModel
import viewmodel.StartupMyOffersLinkViewModel

@Composable fun StartupMyOffersLinkView(rootNavController : NavHostController) {

    // Logged at error level on every recomposition, not just once.
    PlatformLogManager.e("StartupMyOffersLinkView")
    val viewModel = koinViewModel<StartupMyOffersLinkViewModel>()
    val uiState by viewModel.scope.collectAsStateWithLifecycle()
    BaseStartupView(rootNavController, uiState) { viewModel.startApp() }
    // Keyed on Unit, so startApp runs once per entry into composition.
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
