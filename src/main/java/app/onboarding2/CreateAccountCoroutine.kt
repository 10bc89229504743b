/*
 * Runs the typed-email sign-up for OnboardingTunnelViewModel as a suspend (CoroutineScope) -> Unit
 * value, the same shape a launch block takes. It creates the account with the view model's email,
 * then loads it, runs the device step and reports success. Any failure goes to handleSignUpError.
 * The given scope is unused.
 */
package app.onboarding2

import app.tracking2.Tracking
import app.tracking2.trackLoginAfterSignUp
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.vm.AuthLoadingState
import kotlinx.coroutines.CoroutineScope

internal class CreateAccountCoroutine(
    private val viewModel2: OnboardingTunnelViewModel,
    private val method2: AuthMethod,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel2.signUpLazy.value.createAccount(viewModel2.email.value)
                .onFailure { error ->
                    viewModel2.handleSignUpError(error, method2)
                }
                .onSuccess {
                    Tracking.trackLoginAfterSignUp(method2)
                    viewModel2.loadAccount()
                        .onFailure { error ->
                            viewModel2.handleSignUpError(error, method2)
                        }
                        .onSuccess { userId ->
                            viewModel2.trackDeviceIfNeeded()
                            viewModel2.handleSignUpSuccess(userId, method2, true)
                        }
                }
        } finally {
            // This sits in finally, so the loading state returns to NONE even after a failure or
            // cancellation.
            viewModel2.setLoadingState(AuthLoadingState.NONE)
        }
    }
}
