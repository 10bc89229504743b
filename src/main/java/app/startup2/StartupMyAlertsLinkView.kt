/*
 * Starts the app from a my-alerts link. Unlike the company and create-alert views, this view model
 * takes no redirection parameter.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import app.startup.MyAlertsLinkRouting as StartupMyAlertsLinkViewModel

@Composable fun StartupAlertsLinkView(rootNavController : NavController) {

    val viewModel = koinViewModel<StartupMyAlertsLinkViewModel>()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BaseStartupView(rootNavController, uiState) { viewModel.startApp() }
    // startApp runs once when this view first composes, and BaseStartupView may call it again
    // through the passed lambda.
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
