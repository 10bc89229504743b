/*
 * Turns a keyboard IME action into a login attempt. The class is itself a (KeyboardActionScope) ->
 * Unit, so an instance can be handed to a text field as its action handler. Each invocation clears
 * focus. Only when the view model's uiState flag is true does it also launch LoginCoroutine in the
 * stored scope, passing the stored state holders and callbacks.
 */
package app.login

import account.LoginViewModel
import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import auth.AuthLauncherHandler
import com.beldevan.android.core.models.auth.AuthMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginKeyboardActions(
    private val viewState: LoginViewModel,
    private val scope: CoroutineScope,
    private val snackbarState: S.C0_2,
    private val authLauncher: AuthLauncherHandler,
    private val passwordState: Y.g0_2,
    private val emailState: MutableState<String>,
    private val usernameState: MutableState<String>,
    private val context: Context,
    private val onSubmit: (AuthMethod) -> Unit,
    private val onError: (String) -> Unit,
    private val onSignIn: (Throwable, AuthMethod) -> Unit,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        // Focus is cleared on every action, even when no login is started.
        focusManager.clearFocus()
        if (viewState.uiState.value) {
            // Launched rather than called directly, so invoke returns at once and nothing here
            // waits for the login to finish.
            scope.launch {
                LoginCoroutine(
                    viewState = viewState,
                    scope = scope,
                    snackbarState = snackbarState,
                    authLauncher = authLauncher,
                    passwordState = passwordState,
                    emailState = emailState,
                    usernameState = usernameState,
                    context = context,
                    onSubmit = onSubmit,
                    onError = onError,
                    onSignIn = onSignIn
                )
            }
        }
    }
}
