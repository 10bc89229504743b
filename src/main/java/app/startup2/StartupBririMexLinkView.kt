package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.startup.ActionRouting
import k2.l_2
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun StartupBririMexLinkView(
    rootNavController: l_2,
) {
    val viewModel: ActionRouting = koinViewModel { parametersOf() }
    val action = viewModel.scope.collectAsStateWithLifecycle().value
    BaseStartupView(rootNavController, action, viewModel::onSeeResumes)
    // The Unit key keeps startApp from relaunching when action changes. Leaving composition
    // cancels it if it is still running.
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
