/*
 * Runs an email login as a suspend function object: it cancels the job held in jobState, submits
 * the login through the view model, and sends success to onSuccess or the failure to
 * handleLoginFailure, both tagged EMAIL.
 */
package app.login

import account.LoginViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import com.beldevan.android.core.models.auth.AuthMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import snackbar.HwSnackbarHostState as SnackbarHostState
import S.C0_2
import Y.g0_2

internal class LoginCoroutine(
    private val authService: LoginViewModel,
    private val tracker: CoroutineScope,
    private val repository: C0_2,
    private val snackbarHostState: SnackbarHostState,
    private val loader: g0_2,
    private val jobState: MutableState<Job?>,
    private val dialogState: MutableState<LoginDialog?>,
    private val context: Context,
    private val onSuccess: (AuthMethod) -> Unit,
    private val onMessage: (String) -> Unit,
    private val onError: (Throwable, AuthMethod?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling first stops an earlier job kept in the shared state from running alongside
        // this submission; a null job is simply skipped.
        jobState.value?.cancel(null)
        authService.submitLogin(context).onSuccess {
            onSuccess(AuthMethod.EMAIL)
        }.onFailure {
            // The failure path receives every UI handle, so reporting the error needs no further
            // state from this class.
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
                AuthMethod.EMAIL
            )
        }
    }
}
