/*
 * Reacts to the tunnel's auth state: Form does nothing, Error shows a snackbar and may open the
 * login screen, and Finished leaves onboarding for the next destination. The function suspends
 * while the snackbar is shown, so the caller's effect stays active until the user dismisses it or
 * the auth state changes again.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import com.beldevan.android.ui.compose.navigation.Destinations
import app.onboarding2.OnboardingTunnelViewModel
import app.onboarding2.OnboardingTunnelViewModel.ViewState as UiState
import snackbar.HwSnackbarHostState

internal suspend fun showAuthErrorSnackbar(
    tunnelViewModel: OnboardingTunnelViewModel,
    context: Context,
    snackbarHostState: HwSnackbarHostState,
    rootNavController: NavController,
    notificationOptedIn: State<Boolean>
) {
    when (tunnelViewModel.authState.value) {
        is UiState.Form -> {}
        is UiState.Error -> {
            // The header defaults to the generic error title; only an ApiErrorException gets the
            // captcha header, a body and a login action label.
            val errorState = tunnelViewModel.authState.value as UiState.Error
            var header: String = context.getString(R.string.generic_error_title)
            var content: String? = null
            var action: String? = null
            if (errorState.error is ApiErrorException) {
                header = context.getString(R.string.complete_captcha_header)
                content = context.getString(R.string.complete_captcha_body)
                action = context.getString(R.string.onboarding_login_link)
            }

            val snackResult = snackbarHostState.showSnackbar(
                message = AnnotatedString(listOfNotNull(header, content).joinToString("\n")),
                icon = R.drawable.icon_alert_triangle,
                position = HwSnackbarPosition.OVER_BUTTON,
                actionLabel = action
            )
            // Only the left action leads to the login screen, opened with true; any other result
            // ends here with no navigation.
            if (snackResult == HwSnackbarResult.ACTION_LEFT_PERFORMED) {
                rootNavController.navigate(Destinations.Auth.LoginView(true))
            }
        }
        is UiState.Finished -> {
            // Without notification opt-in the user goes straight to the main view, otherwise to
            // notification onboarding; both pop up to the graph id inclusively, clearing the back
            // stack so back cannot return to onboarding.
            if (!notificationOptedIn.value) {
                rootNavController.navigate(Destinations.Main.MainView) {
                    popUpTo(rootNavController.graph.id) { inclusive = true }
                }
            } else {
                rootNavController.navigate(Destinations.Onboarding.NotificationOnboarding) {
                    popUpTo(rootNavController.graph.id) { inclusive = true }
                }
            }
        }
    }
}
