/*
 * Shows the startup screen for a reset-password link, wrapping the token in a ResetPassword
 * redirect action for ActionRouting.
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
fun StartupResetPasswordLinkView(
    token: String,
    rootNavController: NavController
) {
    val viewModel: ActionRouting = koinViewModel { parametersOf(RedirectionAction(RedirectionActionType.ResetPassword(token))) }

    val action = viewModel.state.collectAsStateWithLifecycle().value
    // BaseStartupView gets the current state and startApp as a callback, while the effect below
    // calls startApp once on entering composition.
    BaseStartupView(rootNavController, action, viewModel::startApp)
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
