/*
 * Shows the startup screen for a sea link, using a StartupSeaLinkViewModel that Koin creates
 * without parameters.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.startup.StartupSeaLinkViewModel
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel

@Composable
fun StartupSeaLinkView(
    rootNavController: NavController
) {
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so recompositions
    // reuse the same view model.
    val viewModel: StartupSeaLinkViewModel = koinViewModel()
    val action = viewModel.state.collectAsStateWithLifecycle().value
    BaseStartupView(rootNavController, action, viewModel::startApp)
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
