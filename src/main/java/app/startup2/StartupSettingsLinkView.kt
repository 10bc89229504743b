/*
 * Shows the startup screen for a launch meant to end on settings. It gets an ActionRouting view
 * model from Koin, scoped to the current ViewModelStoreOwner and built with a RedirectionAction of
 * type OpenSettings. It renders BaseStartupView from the lifecycle-collected state and runs
 * startApp once on first composition. The same call is also handed to the view as its callback.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.startup.ActionRouting
import androidx.navigation.NavController
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun StartupSettingsLinkView(rootNavController: NavController) {
    val owner = LocalViewModelStoreOwner.current

    if (owner != null) {
        val startupRoutingViewModel: ActionRouting = koinViewModel(
            viewModelStoreOwner = owner,
            parameters = { parametersOf(RedirectionAction(RedirectionActionType.OpenSettings)) },
        )

        val startupState = startupRoutingViewModel.state.collectAsStateWithLifecycle()

         BaseStartupView(rootNavController = rootNavController, state = startupState.value) { startupRoutingViewModel.startApp() }

        // Keyed on Unit, this runs startApp once when the composable enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            startupRoutingViewModel.startApp()
        }

    } else {
        // Composing outside any ViewModelStoreOwner fails immediately instead of rendering a
        // screen without a view model.
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
}
