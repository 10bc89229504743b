/*
 * Creates an email account and routes its Result: on success it calls openCreateAccount and tracks
 * the returned user id with the sign-up origin, and on failure it passes the exception to
 * reportSignUpFailure tagged EMAIL.
 */
package app.di.wiring

import account.CreateAccountViewModel
import account.CreateAccountViewState
import android.content.Context
import app.tracking2.Tracking
import app.tracking2.trackEmailNew
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.models.auth.SignUpOrigin
import kotlinx.coroutines.CoroutineScope
import navigation.NavController2
import snackbar.HwSnackbarHostState as SnackbarHostState

private suspend fun createAccountContinuation(
    accountRepository: CreateAccountViewModel,
    context: Context,
    origin: SignUpOrigin,
    navController: NavController2,
    viewModel: CreateAccountViewState,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
) {
    // fold runs exactly one branch, so tracking happens only after creation succeeds and only once
    // openCreateAccount has returned.
    accountRepository.createAccount(context).fold(
        onSuccess = { userId ->
            openCreateAccount(navController, viewModel, AuthMethod.EMAIL)
            Tracking.instance.trackEmailNew(userId, origin)
        },
        onFailure = { exception ->
            reportSignUpFailure(scope, context, snackbarHostState, exception, AuthMethod.EMAIL)
        }
    )
}
