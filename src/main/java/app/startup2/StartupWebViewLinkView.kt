/*
 * Drives startup through a StartupRoutingViewModel obtained from Koin without parameters.
 * BaseStartupView renders its lifecycle-collected state and gets startApp as a callback. A
 * Unit-keyed LaunchedEffect calls startApp once on entering composition.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.startup.StartupRoutingViewModel
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel

@Composable
fun StartupWebViewLinkView(rootNavController: NavController) {
    val owner = LocalViewModelStoreOwner.current

    if (owner != null) {
        // Passing the owner explicitly makes recompositions reuse the instance stored in that
        // owner rather than creating a new one.
        val startupRoutingViewModel: StartupRoutingViewModel = koinViewModel(
            viewModelStoreOwner = owner,
        )

        val startupState = startupRoutingViewModel.state.collectAsStateWithLifecycle()

        BaseStartupView(rootNavController = rootNavController, startupState.value) { startupRoutingViewModel.startApp() }

        LaunchedEffect(Unit) {
            startupRoutingViewModel.startApp()
        }

    } else {
        // Without a ViewModelStoreOwner there is nowhere to scope the view model, so composition
        // stops here.
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
}
