package app.di.wiring

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.login.RetrievePassword
import snackbar.HwSnackbarHostState

/**
 * Forgot password from the sign-in of an account without e-mail: the retrieve-password screen with
 * an empty e-mail field (the route carries no e-mail).
 */
@Composable
fun RetrievePasswordWithoutEmailView(
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState,
) {
    RetrievePassword(rootNavController, snackbarHostState, label = null)
}
