/*
 * Composable screen that tracks the authentication view and renders LoginForm, wiring it to
 * navigation and logging callbacks built from the root NavController.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.tracking2.logLoginFailed
import com.beldevan.android.ui.compose.navigation.Destinations
import timber.log.Timber
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun LoginFormScreen(
    canNavigateBack: Boolean,
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState
) {
    Tracking.TrackScreen(TrackingScreen.AUTHENTICATION)
    // Each callback is remembered and keyed on what it captures, so it is rebuilt only when that
    // changes; the callbacks navigate to the main view, log the failed method and error, pop the
    // back stack, and open password retrieval with the given email.
    LoginForm(
        snackbarHostState,
        remember(rootNavController) { loginSuccessNavigation(rootNavController) },
        remember { { error: Throwable, method: com.beldevan.android.core.models.auth.AuthMethod -> logLoginFailed(method); Timber.e(error) } },
        remember(rootNavController) { { rootNavController.popBackStack(); Unit } },
        remember(rootNavController) { { email: String? -> rootNavController.navigate(Destinations.Auth.RetrievePassword(email)) } },
        // Goes back when possible, otherwise opens the onboarding
        remember(canNavigateBack, rootNavController) { NavigationActionLambda(canNavigateBack, rootNavController) }
    )
}
