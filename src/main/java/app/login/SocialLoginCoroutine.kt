/*
 * Runs a login through a named social provider as a suspend function object, reporting success to
 * onSuccess with the supplied method and routing any failure to handleLoginFailure with that same
 * method and the UI handles it needs.
 */
package app.login

import account.LoginViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import com.beldevan.android.core.models.auth.AuthMethod
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState as SnackbarHostState
import S.C0_2
import Y.g0_2

internal class SocialLoginCoroutine(
    private val authService: LoginViewModel,
    private val provider: String,
    private val onSuccess: (AuthMethod) -> Unit,
    private val method: AuthMethod,
    private val onError: (Throwable, AuthMethod?) -> Unit,
    private val tracker: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val loader: g0_2,
    private val dialogState: MutableState<LoginDialog?>,
    private val repository: C0_2,
    private val onMessage: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the email login, no earlier job is cancelled first, and provider is passed to the
        // view model unchanged.
        authService.socialLogin(provider).onSuccess {
            onSuccess(method)
        }.onFailure {
            // Passing the caller's method lets the shared handler attribute the error to whichever
            // provider was used.
            handleLoginFailure(
                onError,
                tracker,
                context,
                snackbarHostState,
                loader,
                dialogState,
                repository,
                onMessage,
                authService,
                it,
                method
            )
        }
    }
}
