/*
 * Runs Google sign-in in two stages: it suspends until SignAndRetrieveCoroutine, launched in the
 * given scope, resumes the continuation with a token, then launches SocialLoginCoroutine with that
 * token tagged as AuthMethod.GOOGLE. Any exception raised while waiting for the token lands in the
 * catch block, including one the continuation is resumed with. That block logs the exception and
 * hands it to handleLoginFailure. The function returns as soon as the social login coroutine is
 * launched, without waiting for it to finish.
 */
package app.login

import account.LoginViewModel
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import app.account.SignAndRetrieveCoroutine
import auth.AuthLauncherHandler
import com.beldevan.android.core.models.auth.AuthMethod
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

suspend fun GoogleSignInCoroutine(
    appContext: Context,
    coroutineScope: CoroutineScope,
    signInLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    viewModel: LoginViewModel,
    onMethodSelected: (AuthMethod) -> Unit,
    onError: (Throwable, AuthMethod) -> Unit,
    authLauncherState: AuthLauncherHandler,
    formState: Y.g0_2,
    authMethodState: MutableState<LoginState>,
    snackbarState: S.C0_2,
    onTermsAndPrivacyPolicyShown: (String) -> Unit
) {
    try {
        // Suspends until the sign-in flow resumes with the token.
        val token = suspendCoroutine<String> { cont ->
            coroutineScope.launch {
                // The continuation must be resumed exactly once; if it never is, this function
                // stays suspended.
                SignAndRetrieveCoroutine(appContext, cont, signInLauncher)
            }
        }
        val authMethod = AuthMethod.GOOGLE
        // Launched as a separate coroutine, so exceptions thrown by SocialLoginCoroutine are not
        // caught by the surrounding try block.
        coroutineScope.launch {
            SocialLoginCoroutine(
                viewModel = viewModel,
                token = token,
                onMethodSelected = onMethodSelected,
                authMethod = authMethod,
                onError = onError,
                coroutineScope = coroutineScope,
                appContext = appContext,
                authLauncherState = authLauncherState,
                formState = formState,
                authMethodState = authMethodState,
                snackbarState = snackbarState,
                onTermsAndPrivacyPolicyShown = onTermsAndPrivacyPolicyShown
            )
        }
    } catch (e: Exception) {
        AppLogger.holder.logError(e, "Error occurred during Google authentication")
        val authMethod = AuthMethod.GOOGLE
        // The failure path receives the same state holders as the success path, plus the caught
        // exception.
        handleLoginFailure(
            coroutineScope = coroutineScope,
            appContext = appContext,
            authLauncherState = authLauncherState,
            formState = formState,
            authMethodState = authMethodState,
            snackbarState = snackbarState,
            onTermsAndPrivacyPolicyShown = onTermsAndPrivacyPolicyShown,
            viewModel = viewModel,
            e = e,
            authMethod = authMethod,
            onError = onError
        )
    }
}
