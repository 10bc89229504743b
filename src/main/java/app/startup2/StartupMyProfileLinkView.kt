/*
 * Shows the startup screen for a my-profile link, using a FragmentSectionRouting view model that
 * Koin creates without parameters.
 */
package app.startup2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.startup.FragmentSectionRouting
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel

@Composable
fun StartupMyProfileLinkView(
    rootNavController: NavController,
) {
    val viewModel: FragmentSectionRouting = koinViewModel()
    val action = viewModel.state.collectAsStateWithLifecycle().value
    BaseStartupView(rootNavController, action, viewModel::startApp)
    // LaunchedEffect keyed on Unit runs once when this view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
