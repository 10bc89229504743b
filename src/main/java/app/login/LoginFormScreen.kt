package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.actions.NavigationActions
import app.callbacks.Callbacks
import app.routing.RoutingActions
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun LoginFormScreen(
    canNavigateBack: Boolean,
    rootNavController: k2.l_2,
    snackbarHostState: SnackbarHostState
) {
    // Records this screen as AUTHENTICATION for tracking.
    Tracking.TrackScreen(TrackingScreen.AUTHENTICATION)
    // Each callback is remembered on its inputs, so recomposition reuses the same instances until
    // rootNavController or canNavigateBack changes; Callbacks(17) is built once.
    LoginForm(
        snackbarHostState,
        remember(rootNavController) { loginSuccessNavigation(rootNavController) },
        remember { Callbacks(17) },
        remember(rootNavController) { NavigationActions(3, rootNavController) },
        remember(rootNavController) { RoutingActions(1, rootNavController) },
        // Goes back when possible, otherwise opens the onboarding
        remember(canNavigateBack, rootNavController) { NavigationActionLambda(canNavigateBack, rootNavController) }
    )
}
