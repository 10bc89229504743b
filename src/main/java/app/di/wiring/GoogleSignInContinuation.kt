/*
 * Runs Google sign-in in two coroutine stages: it suspends until a launched retrieveGoogleIdToken
 * resumes it with an id token, then launches socialLoginRegisterContinuation with that token and
 * GOOGLE. Exceptions from token retrieval are logged and reported as a GOOGLE sign-up failure.
 */
package app.di.wiring

import account.CreateAccountViewModel
import account.CreateAccountViewState
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import logging.AppLogger
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.models.auth.SignUpOrigin
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavController2
import snackbar.HwSnackbarHostState as SnackbarHostState

private suspend fun googleSignInContinuation(
    context: Context,
    scope: CoroutineScope,
    signInLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    accountRepository: CreateAccountViewModel,
    origin: SignUpOrigin,
    navController: NavController2,
    viewState: CreateAccountViewState,
    snackbarHostState: SnackbarHostState,
) {
    try {
        // The sign-in runs in its own coroutine and resumes this one with the id token
        val idToken = suspendCoroutine<String> { cont ->
            scope.launch {
                // Until retrieveGoogleIdToken resumes the continuation, this function stays
                // suspended; if it resumes with an exception, that exception is thrown here and
                // handled by the catch below.
                retrieveGoogleIdToken(context, cont, signInLauncher)
            }
        }
        // Registration runs in a separate coroutine, so errors it throws are not caught by this
        // try block.
        scope.launch {
            socialLoginRegisterContinuation(
                accountRepository,
                idToken,
                AuthMethod.GOOGLE,
                origin,
                navController,
                viewState,
                scope,
                context,
                snackbarHostState,
            )
        }
    } catch (e: Exception) {
        AppLogger.instance.d(e, "Error occurred during Google authentication")
        reportSignUpFailure(scope, context, snackbarHostState, e, AuthMethod.GOOGLE)
    }
}
