/*
 * Runs Google sign-in as one suspend step. It suspends until SignAndRetrieveCoroutine, launched on
 * the given scope, resumes it with a token. It then moves the view model to the form state, marks
 * Google as the loading method and starts authentication on the view model's scope. An exception
 * along the way is logged and tracked as a failed Google sign-up instead of being passed to the
 * caller.
 */
package app.compose.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import app.account.SignAndRetrieveCoroutine
import logging.AppLogger
import app.onboarding2.AuthenticateCoroutine
import app.onboarding2.OnboardingTunnelViewModel
import app.tracking.TrackingManager
import app.tracking.trackSignUpFailed
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.vm.AuthLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

suspend fun googleSignIn(
    viewModel: OnboardingTunnelViewModel,
    context: Context,
    scope: CoroutineScope,
    signInLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    // If the continuation is never resumed, this call stays suspended.
    try {
        // Suspends until the sign-in flow launched on the scope delivers the server auth code
        val token =
            suspendCoroutine<String> { continuation ->
                scope.launch(block = SignAndRetrieveCoroutine(context, continuation, signInLauncher, null))
            }
        viewModel.authState.value = OnboardingTunnelViewModel.ViewState.FormState
        viewModel.setAuthLoadingState(AuthLoadingState.GOOGLE)
        val authMethod = AuthMethod.GOOGLE
        // Authentication is launched on viewModelScope rather than the caller's scope, and this
        // function returns without waiting for it.
        viewModel.viewModelScope.launch(block = AuthenticateCoroutine(viewModel, token, authMethod, null))
    } catch (e: Exception) {
        AppLogger.d(e, "Error occurred during Google authentication")
        TrackingManager.trackSignUpFailed(AuthMethod.GOOGLE)
    }
}
