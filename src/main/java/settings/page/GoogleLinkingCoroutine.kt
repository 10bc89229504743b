/*
 * Waits for a Google server auth code, then sets the view model's loading state to Google and
 * starts linking in the view model's own scope. Errors raised while getting the code or setting
 * the state are logged, and an error snackbar is shown. Errors thrown inside the linking coroutine
 * are not caught here.
 */
package settings.page

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.beldevan.android.vm.AuthLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import snackbar.HwSnackbarHostState
import app.settings.SettingsViewModel

suspend fun runGoogleLinking(
    scope: CoroutineScope,
    snackbarHostState: HwSnackbarHostState,
    context: Context,
    viewModel: SettingsViewModel
) {

    val pendingViewModel = viewModel

    try {
        // Waits until the sign-in flow hands back the server auth code
        val serverAuthCode = app.account.requestGoogleServerAuthCode(context)
        // This runs only after the code arrives, so a failed sign-in never enters the Google
        // loading state.
        pendingViewModel.setAuthLoadingState(AuthLoadingState.GOOGLE)
        pendingViewModel
            .viewModelScope
            .launch {
                pendingViewModel.linkWithoutEmailToGoogle(serverAuthCode)
            }
    } catch (e: Exception) {
        AppLogger.logger.error(e, "Error occurred during Google authentication")
        // The snackbar goes on a new main-thread scope, so the catch block returns without waiting
        // for it to show.
        CoroutineScope(Dispatchers.Main).launch {
            snackbarHostState.ShowErrorMessageCoroutine(context)
        }
    }
}
