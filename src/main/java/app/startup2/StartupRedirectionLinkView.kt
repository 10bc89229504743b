/*
 * Shows the startup screen for a redirection link, handing the token and redirect url, either of
 * which may be null, to its own view model.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.startup.StartupRedirectionLinkViewModel
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun StartupRedirectionLinkView(
    token: String?,
    urlRedirection: String?,
    rootNavController: NavController,
) {
    val viewModel: StartupRedirectionLinkViewModel = koinViewModel { parametersOf(token, urlRedirection) }
    // State is collected only while the lifecycle is at least started, and each new value
    // recomposes BaseStartupView.
    val action = viewModel.state.collectAsStateWithLifecycle().value
    BaseStartupView(rootNavController, action, viewModel::startApp)
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
