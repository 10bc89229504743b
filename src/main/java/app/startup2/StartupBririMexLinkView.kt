/*
 * Shows the startup screen for a link that opens BririMex, using an ActionRouting view model that
 * Koin builds with a fixed OpenBririMex redirect action.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.startup.ActionRouting
import androidx.navigation.NavController
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun StartupBririMexLinkView(
    rootNavController: NavController,
) {
    // Koin reads these parameters only when it first creates the view model for this store owner.
    val viewModel: ActionRouting = koinViewModel { parametersOf(RedirectionAction(RedirectionActionType.OpenBririMex)) }
    val action = viewModel.state.collectAsStateWithLifecycle().value
    BaseStartupView(rootNavController, action, viewModel::startApp)
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
