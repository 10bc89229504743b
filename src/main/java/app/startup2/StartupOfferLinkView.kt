/*
 * Shows the startup screen for an offer link, passing the offer id, name and url to ActionRouting
 * as an OpenOfferDetail redirect action.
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
fun StartupOfferLinkView(
    id: Int,
    name: String?,
    url: String?,
    rootNavController: NavController,
) {
    // The parameters apply only when the view model is first created, so a later id, name or url
    // does not reach an existing view model.
    val viewModel: ActionRouting = koinViewModel { parametersOf(RedirectionAction(RedirectionActionType.OpenOfferDetail(id, name, url))) }
    val action = viewModel.state.collectAsStateWithLifecycle().value
    BaseStartupView(rootNavController, action, viewModel::startApp)
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
