package app.di.wiring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.login.LoginForm
import app.tracking2.Tracking
import app.tracking2.logLogin
import app.tracking2.logLoginFailed
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import snackbar.HwSnackbarHostState
import timber.log.Timber

/**
 * Sign-in of a user whose account has no e-mail yet into an account with e-mail: the sign-in form,
 * whose forgot-password link opens RetrievePasswordWithoutEmail and whose create-account link
 * replaces this screen with CreateAccountWithoutEmail for the same origin.
 */
@Composable
fun SignUpView(
    origin: SignUpOrigin,
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState,
) {
    Tracking.TrackScreen(TrackingScreen.AUTHENTICATION)
    LoginForm(
        snackbarHostState,
        // Tracks the method, pops this screen and hands AuthResult.OnLoggedIn to the screen below
        remember(rootNavController) {
            { method: AuthMethod ->
                logLogin(method)
                rootNavController.popBackStack()
                rootNavController.currentBackStackEntry
                    ?.savedStateHandle
                    ?.set(AuthResult.OnLoggedIn::class.toString(), AuthResult.OnLoggedIn)
                Unit
            }
        },
        remember { { error: Throwable, method: AuthMethod -> logLoginFailed(method); Timber.e(error) } },
        remember(rootNavController) { { rootNavController.popBackStack(); Unit } },
        remember(rootNavController) { { _: String? -> rootNavController.navigate(Destinations.Auth.RetrievePasswordWithoutEmail) } },
        remember(origin, rootNavController) {
            {
                rootNavController.popBackStack()
                rootNavController.navigate(Destinations.Auth.CreateAccountWithoutEmail(origin))
            }
        },
    )
}
