/*
 * Registers or logs in with a social token and routes the Result like the email flow, but passes
 * the caller's authMethod to openCreateAccount and to failure reporting.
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

internal suspend fun socialLoginRegisterContinuation(
    accountRepository: CreateAccountViewModel,
    socialToken: String,
    authMethod: AuthMethod,
    origin: SignUpOrigin,
    navController: NavController2,
    viewModel: CreateAccountViewState,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState,
) {
    // The token goes straight to socialLoginRegister; on success the user id is tracked with
    // trackEmailNew and the origin, whatever the authMethod.
    accountRepository.socialLoginRegister(socialToken).fold(
        onSuccess = { userId ->
            openCreateAccount(navController, viewModel, authMethod)
            Tracking.instance.trackEmailNew(userId, origin)
        },
        onFailure = { exception ->
            reportSignUpFailure(scope, context, snackbarHostState, exception, authMethod)
        }
    )
}
