/*
 * Wraps a captured login error as a suspend function object that, when run, passes it with the
 * tracker scope, context, snackbar host, loader, dialog state, repository, message callback and
 * view model to showLoginErrorSnackbar.
 */
package app.login

import account.LoginViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState as SnackbarHostState
import S.C0_2
import Y.g0_2

internal class OnLoginErrorCoroutine(
    private val error: Throwable,
    private val tracker: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val loader: g0_2,
    private val dialogState: MutableState<LoginDialog?>,
    private val repository: C0_2,
    private val onMessage: (String) -> Unit,
    private val authService: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope given to invoke is not forwarded; the captured tracker scope is passed instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        showLoginErrorSnackbar(
            tracker,
            context,
            snackbarHostState,
            loader,
            dialogState,
            repository,
            onMessage,
            authService,
            error
        )
    }
}
