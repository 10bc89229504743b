/*
 * Handles navigation for alerts and sign-in. Kind 0 takes a nullable alert id and opens the upsert
 * screen for it, or logs and shows an error when the id is null. Any other kind reacts to an auth
 * state by going back, resetting to the welcome screen or showing an error snackbar.
 */
package app.alerts.home

import android.content.Context
import androidx.navigation.NavController
import app.logging.ErrorLogger
import app.settings.page.showErrorSnackbar
import app.settings.page.showSuccessSnackbar
import auth.AuthViewModel.AuthState
import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.SnackbarController

class NavigationEventHandler(
    private val navigator: NavController,
    private val context: Context,
    private val router: SnackbarController,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val alertId = p1 as Int?
                if (alertId != null) {
                    navigator.navigate(Destinations.Alert.UpsertAlert(false, alertId, false))
                }
                else {
                    // A null id is sent to the error logger and then shown as an error message, so
                    // the failure is both recorded and visible to the user.
                    ErrorLogger.log(AlertIdNullException())
                    showErrorMessage(context, router)
                }
            }
            else -> {
                when (p1 as AuthState) {
                    is AuthState.SignInGoogleSuccess -> {
                        // Revient a l'ecran precedent.
                        navigator.popBackStack()
                        // The success snackbar is shown from a new coroutine on Dispatchers.Main
                        // once the back stack has been popped.
                        CoroutineScope(Dispatchers.Main).launch {
                            showSuccessSnackbar(router, context)
                        }
                    }
                    is AuthState.LoggedOut -> {
                        // Remonte a l'accueil
                        navigator.navigate(Destinations.Start.WelcomeScreen) {
                            // Popping up to the graph's own id, inclusive, clears the whole back
                            // stack, so pressing back on the welcome screen cannot return to the
                            // earlier screens.
                            popUpTo(navigator.graph.id) { inclusive = true }
                        }
                    }
                    is AuthState.Error -> {
                        // An auth error keeps the user on the current screen and only shows the
                        // error snackbar.
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorSnackbar(router, context)
                        }
                    }
                }
            }
        }
    }
}
