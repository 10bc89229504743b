/*
 * Root composable that owns the snackbar host state and navigation controller for the whole tree.
 * It wraps the startup navigation in the theme and snackbar host, and it reacts to session expiry.
 * When the view model reports expiry, it navigates to the welcome screen with the back stack
 * cleared, shows a short warning snackbar and then clears the flag.
 */
package app.ui.hellowork

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.rememberNavController
import snackbar.HwSnackbarHost
import snackbar.HwSnackbarHostState
import theme.HwTheme as AppTheme
import com.beldevan.android.R
import com.beldevan.android.exception.SessionExpiredError
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.navigation.Destinations
import logging.AppLogger
import org.koin.androidx.compose.koinViewModel

@Composable
fun HelloWorkApp() {

    val snackbarHostState = remember { HwSnackbarHostState() }
    val navController = rememberNavController()
    val checkSignUpViewModel = koinViewModel<CheckSignUpContinuationViewModel>()

    val mContext = LocalContext.current
    // The initial value is false, so nothing runs until the flow emits true.
    if (checkSignUpViewModel.isSessionExpired.collectAsState(false).value) {
        // Keyed on Unit, the effect runs once while the flag stays true; if the flag drops and
        // later rises again, a fresh effect starts.
        LaunchedEffect(Unit) {
            AppLogger.d(SessionExpiredError(), "SessionExpired")
            navController.navigate(Destinations.Start.WelcomeScreen) {
                // Popping inclusively up to the graph's own id removes every destination, so back
                // cannot return to screens from the expired session.
                popUpTo(navController.graph.id) { inclusive = true }
            }
            snackbarHostState.showSnackbar(
                message = AnnotatedString(mContext.getString(R.string.session_expired)),
                icon = R.drawable.ic_alert_warning,
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.OVER_BUTTON,
            )
            // The flag is reset last, after navigation and the snackbar call have run.
            checkSignUpViewModel.sessionManager.clearSessionExpired()
        }
    }
    AppTheme {
        HwSnackbarHost(snackbarHostState, null) {
            StartupViewContent(navController, snackbarHostState)
        }
    }
}
