/*
 * Adds an e-mail and password, or a Google account, to an account that has no e-mail, through
 * CreateAccountViewModel. Form values live in the view model: the fields write through updateEmail
 * and updatePassword, and the handlers reread getState() so they act on the latest values. Both
 * sign-up paths end in onSignedUp, which pops and leaves the result on the screen below, or in
 * onFailed, which logs and reports the error. Field errors stay hidden until the first submit.
 */
package signup

import account.CreateAccountViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.requestGoogleServerAuthCode
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.di.wiring.SignUpResult
import app.di.wiring.createFailureContinuation
import app.login.GoogleSignInButton
import app.profile.password2.PasswordStrengthText.PasswordStrengthLabel
import app.tracking2.Tracking
import app.tracking2.logLogin
import app.tracking2.logLoginFailed
import app.ui4.HintedTextField
import app.validation.isValidEmail
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.AuthLoadingState
import components.HwTextField
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import timber.log.Timber
import topbar.TopBarView

/**
 * Gives an account without e-mail an e-mail and a password (or a Google account). On success the
 * screen pops and hands SignUpResult.OnSignUp to the screen below; a refusal of the server shows
 * in the snackbar.
 */
@Composable
fun SignUpContent(
    origin: SignUpOrigin,
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState,
) {
    val viewModel = koinViewModel<CreateAccountViewModel>()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The empty-field messages show once the user has tried to submit
    val submitted = remember { mutableStateOf(false) }
    // This snapshot only drives rendering; the handlers call getState() again when they run.
    val state = viewModel.getState()

    Tracking.TrackScreen(TrackingScreen.AUTHENTICATION)
    // This sits in the composable body, so it logs on every recomposition, not only once per
    // visit.
    Timber.d("sign up from $origin")

    // The pop comes first so that currentBackStackEntry is the screen below, which receives the
    // result under the class name of OnSignUp. The e-mail is read fresh from the view model.
    val onSignedUp: (AuthMethod) -> Unit = { method ->
        logLogin(method)
        rootNavController.popBackStack()
        rootNavController.currentBackStackEntry
            ?.savedStateHandle
            ?.set(SignUpResult.OnSignUp::class.toString(), SignUpResult.OnSignUp(viewModel.getState().email))
    }
    // Suspending, because it runs inside the launched coroutine that handles both the e-mail and
    // the Google failures.
    val onFailed: suspend (Throwable, AuthMethod) -> Unit = { error, method ->
        logLoginFailed(method)
        Timber.e(error)
        createFailureContinuation(error, context, snackbarHostState)
    }
    // submitted is set before the checks, so a rejected submit still reveals the field errors. The
    // account is created only when the e-mail is valid, the form is valid and nothing is loading.
    // For example, a blank e-mail shows "required" and sends nothing.
    val onSubmit: () -> Unit = {
        focusManager.clearFocus()
        submitted.value = true
        val current = viewModel.getState()
        if (current.email.isValidEmail() && current.isFormValid && viewModel.loadingState == AuthLoadingState.NONE) {
            scope.launch {
                viewModel.createAccount(context)
                    .onSuccess { onSignedUp(AuthMethod.EMAIL) }
                    .onFailure { onFailed(it, AuthMethod.EMAIL) }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().background(AppColorsLocal.current.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopBarView(
            title = stringResource(R.string.signup),
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        Column(
            modifier = Modifier.padding(horizontal = 28.dp).weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            HwTextField(
                value = state.email,
                label = stringResource(R.string.login_email_label),
                onValueChange = viewModel::updateEmail,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            )
            // The blank check comes before the format check, so an empty field shows "required"
            // rather than "invalid". Nothing shows before the first submit.
            val emailError = when {
                !submitted.value -> null
                state.email.isBlank() -> stringResource(R.string.field_required_error)
                !state.email.isValidEmail() -> stringResource(R.string.email_invalid_error)
                else -> null
            }
            if (emailError != null) FieldError(emailError)
            HintedTextField(
                value = state.password,
                hint = stringResource(R.string.login_password_label),
                onValueChange = viewModel::updatePassword,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
            )
            // After a submit, an empty password shows "required". Otherwise the strength label
            // appears as soon as there is any text.
            if (submitted.value && state.password.isEmpty()) {
                FieldError(stringResource(R.string.field_required_error))
            } else if (state.password.isNotEmpty()) {
                PasswordStrengthLabel(state.passwordStrength)
            }
            Text(text = stringResource(R.string.HW_PasswordInfos), style = LocalTypography.current.caption)
            // mapCatching with getOrThrow turns a failed registration Result into a failure. An
            // auth-code error and a server refusal therefore both reach onFailed tagged as GOOGLE.
            GoogleSignInButton(viewModel.loadingState) {
                scope.launch {
                    runCatching { requestGoogleServerAuthCode(context) }
                        .mapCatching { viewModel.socialLoginRegister(it).getOrThrow() }
                        .onSuccess { onSignedUp(AuthMethod.GOOGLE) }
                        .onFailure { onFailed(it, AuthMethod.GOOGLE) }
                }
            }
        }
        // The button stays enabled, with its spinner, during LOGIN. onSubmit still acts only while
        // the state is NONE, so a tap during LOGIN only shows the field errors.
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.signup),
            onClick = onSubmit,
            style = HWButtonStyle.L_PRIMARY,
            enabled = viewModel.loadingState == AuthLoadingState.NONE || viewModel.loadingState == AuthLoadingState.LOGIN,
            loading = viewModel.loadingState == AuthLoadingState.LOGIN,
        )
    }
}

@Composable
private fun FieldError(message: String) {
    Text(text = message, color = AppColorsLocal.current.error, style = LocalTypography.current.caption)
}
