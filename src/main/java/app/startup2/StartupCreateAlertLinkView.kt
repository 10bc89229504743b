/*
 * Starts the app from a create-alert link by handing the routing view model a fixed CreateAlert
 * redirection.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.startup.ActionRouting as StartupLinkViewModel

@Composable fun StartupCreateAlertLinkView(rootNavController : NavController) {

    // The action goes in through Koin parameters, so it reaches the view model only when Koin
    // first creates it for this owner.
    val viewModel = koinViewModel<StartupLinkViewModel> { parametersOf(RedirectionAction(RedirectionActionType.CreateAlert)) }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BaseStartupView(rootNavController, uiState) { viewModel.startApp() }
    // Runs startApp once on first composition. BaseStartupView gets the same call so it can run it
    // again.
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
