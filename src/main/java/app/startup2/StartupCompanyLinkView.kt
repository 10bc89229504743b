/*
 * Starts the app from a company link. It routes to that company's detail page when the slug ends
 * in a number, and to home otherwise.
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

@Composable fun StartupCompanyLinkView(companySlug : String, rootNavController : NavController) {

    // the company id is the last dash-separated part of the slug
    val companyId = companySlug.split("-").last().toIntOrNull()
    // For example, "acme-labs-42" yields 42 and OpenCompanyDetail(42). "acme" or an empty slug
    // gives null and OpenHome.
    val viewModel = koinViewModel<StartupLinkViewModel> { parametersOf(RedirectionAction(companyId?.let { RedirectionActionType.OpenCompanyDetail(it) } ?: RedirectionActionType.OpenHome)) }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BaseStartupView(rootNavController, uiState) { viewModel.startApp() }
    // Keyed on Unit, so startApp runs once when the view enters composition. The callback given to
    // BaseStartupView lets it call startApp again.
    LaunchedEffect(Unit) {
        viewModel.startApp()
    }
}
