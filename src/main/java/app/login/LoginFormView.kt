/*
 * Renders the login screen and runs saved-credential, e-mail and Google sign-in attempts through
 * LoginViewModel, reporting each outcome to the caller's callbacks. LoginForm owns three pieces of
 * UI state that it passes to the helpers below: a failure counter, the choice of which bottom
 * sheet to show, and the sheet state itself. Each reported failure goes through
 * handleLoginFailure, which notifies the caller first and then launches showLoginError.
 * showLoginError increments the counter, may choose and open a sheet, and shows a snackbar.
 * Password recovery is always reached through retrievePassword: from the link, from both sheets
 * and from the snackbar action.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.rating.MigratePasswordSheet
import bottomsheet.TooManyAttemptsBottomSheet
import app.buttons.HWButton as HwButton
import com.beldevan.android.R
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.utils.Keyboard
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.InvalidGrantApiErrorTypes
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.AuthLoadingState
import app.analytics.ui.ClickableLabel as HwLinkText
import components.HwTextField
import app.analytics.ui.linkTextStyle as hwLinkStyles
import app.core.rememberKeyboardState as keyboardAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.ui4.HintedTextField as PasswordTextField
import app.account.requestGoogleServerAuthCode
import snackbar.HwSnackbarHostState
import theme.HwTheme
import topbar.TopBarView as HwTopBar
import app.validation.isValidEmail
import account.LoginViewModel

/**
 * Builds the form inside a modal bottom sheet layout. The fields read and write the view model's
 * email and password state directly, so typed text lives as long as the view model does. Every
 * login path launches in the composition's coroutine scope, so it is cancelled when LoginForm
 * leaves composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginForm(
    snackbarHostState: HwSnackbarHostState,
    onLoginSuccess: (method: AuthMethod) -> Unit,
    onLoginFailure: (error: Throwable, method: AuthMethod) -> Unit,
    onTapToBack: () -> Unit,
    onTapToRetrievePassword: (String?) -> Unit,
    onTapToCreateAccount: () -> Unit,
) {
    // Resolved through Koin, so the same instance is returned across recompositions and keeps the
    // form values and loading state.
    val viewModel: LoginViewModel = koinViewModel()
    val keyboardState = keyboardAsState()
    val scope = rememberCoroutineScope()
    // The saved-credential and e-mail logins store their launched coroutine here, and each new
    // attempt replaces the previous reference. The Google path does not store its coroutine.
    val job = remember { mutableStateOf<Job?>(null) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // With skipHalfExpanded set, show() opens the sheet straight to its fully expanded state.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Chooses which sheet content is composed. showLoginError sets it before calling show(), so
    // the initial value only matters until the first sheet-opening failure.
    val dialogState = remember { mutableStateOf(ErrorDialogState.TOO_MANY_ATTEMPTS) }
    // Counts failures for as long as this composition lives, across all methods and error kinds.
    // Only showLoginError changes it, by adding one each time.
    val failedAttempts = remember { mutableIntStateOf(0) }

    // Keyed on Unit, the effect runs once each time LoginForm enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Log in right away unless the view model turned it off; only invalid grants are reported here
        if (!viewModel.savedCredentialLoginInProgress.value) {
            job.value = scope.launch {
                // A success carrying false triggers no callback and leaves the form in place for
                // manual entry.
                viewModel.trySignInWithSavedCredential(context)
                    .onSuccess { loggedIn ->
                        if (loggedIn) {
                            onLoginSuccess(AuthMethod.EMAIL)
                        }
                    }
                    .onFailure { error ->
                        if (error is ApiErrorException && error.errorType == ApiErrorTypes.INVALID_GRANT.identifier) {
                            handleLoginFailure(
                                onLoginFailure,
                                scope,
                                context,
                                snackbarHostState,
                                failedAttempts,
                                dialogState,
                                sheetState,
                                onTapToRetrievePassword,
                                viewModel,
                                error,
                                AuthMethod.EMAIL,
                            )
                        }
                    }
            }
        }
    }

    // Wraps the whole form so that either error sheet can slide over it.
    ModalBottomSheetLayout(
        sheetContent = {
            when (dialogState.value) {
                // Both sheet callbacks launch hide() without waiting for it. The first one
                // therefore starts password retrieval while the sheet is still animating away.
                ErrorDialogState.TOO_MANY_ATTEMPTS -> TooManyAttemptsBottomSheet(
                    {
                        scope.launch { sheetState.hide() }
                        retrievePassword(onTapToRetrievePassword, viewModel)
                    },
                    { scope.launch { sheetState.hide() } },
                )

                // Wired the same way as the locked-account sheet; only the content differs.
                ErrorDialogState.MIGRATE_PASSWORD -> MigratePasswordSheet(
                    {
                        scope.launch { sheetState.hide() }
                        retrievePassword(onTapToRetrievePassword, viewModel)
                    },
                    { scope.launch { sheetState.hide() } },
                )
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(8),
    ) {
        // The status and navigation bar padding keep the form clear of the system bars before the
        // background colour is drawn.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().background(HwTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HwTopBar(
                title = stringResource(id = R.string.login_title),
                navigationIcon = {
                    IconButton(onClick = onTapToBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
            // weight(1f) gives this column the remaining height, which pushes the create-account
            // prompt and the login button to the bottom of the screen.
            Column(
                modifier = Modifier.padding(horizontal = 28.dp).weight(1f),
                verticalArrangement = Arrangement.spacedBy(HwTheme.dimensions.medium),
            ) {
                // The Next action moves focus down to the password field below.
                HwTextField(
                    value = viewModel.email.value,
                    label = stringResource(id = R.string.login_email_label),
                    onValueChange = {
                        viewModel.email.value = it
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) },
                    ),
                )
                // The keyboard's Done action runs the same login as the button further down. It
                // clears focus first so the keyboard closes before the request starts.
                PasswordTextField(
                    value = viewModel.password.value,
                    hint = stringResource(id = R.string.login_password_label),
                    onValueChange = {
                        viewModel.password.value = it
                    },
                    onFocusChange = {},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            job.value = scope.launch {
                                // map { true } turns any success into true, so onLoginSuccess
                                // fires for every successful submitLogin, whatever value that call
                                // carried.
                                viewModel.submitLogin(context).map { true }
                                    .onSuccess { loggedIn ->
                                        if (loggedIn) {
                                            onLoginSuccess(AuthMethod.EMAIL)
                                        }
                                    }
                                    .onFailure { error ->
                                        handleLoginFailure(
                                            onLoginFailure,
                                            scope,
                                            context,
                                            snackbarHostState,
                                            failedAttempts,
                                            dialogState,
                                            sheetState,
                                            onTapToRetrievePassword,
                                            viewModel,
                                            error,
                                            AuthMethod.EMAIL,
                                        )
                                    }
                            }
                        },
                    ),
                )
                // The forgot-password link goes through retrievePassword, so the e-mail is
                // forwarded only when it is valid.
                HwLinkText(
                    stringResource(id = R.string.login_forgot_password),
                    null,
                    HwTheme.typography.body,
                    Modifier.fillMaxWidth(),
                    TextAlign.End,
                    { retrievePassword(onTapToRetrievePassword, viewModel) },
                )
                // The Google button and the "or" divider appear only while the keyboard is closed,
                // which leaves room for the fields while typing.
                if (keyboardState.value == Keyboard.Closed) {
                    GoogleSignInButton(viewModel.loadingState) {
                        scope.launch {
                            // runCatching captures a failure in fetching the auth code.
                            // mapCatching then runs socialLogin, and getOrThrow rethrows that
                            // call's failure into the same Result, so both kinds of failure reach
                            // handleLoginFailure as GOOGLE. Only a value above zero counts as
                            // logged in. For example, a result of 0 becomes success(false), which
                            // calls neither callback.
                            runCatching { requestGoogleServerAuthCode(context) }.mapCatching { viewModel.socialLogin(it).getOrThrow() > 0 }
                                .onSuccess { loggedIn ->
                                    if (loggedIn) {
                                        onLoginSuccess(AuthMethod.GOOGLE)
                                    }
                                }
                                .onFailure { error ->
                                    handleLoginFailure(
                                        onLoginFailure,
                                        scope,
                                        context,
                                        snackbarHostState,
                                        failedAttempts,
                                        dialogState,
                                        sheetState,
                                        onTapToRetrievePassword,
                                        viewModel,
                                        error,
                                        AuthMethod.GOOGLE,
                                    )
                                }
                        }
                    }
                    Text(
                        text = stringResource(id = R.string.login_or),
                        color = HwTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = HwTheme.typography.caption,
                    )
                }
            }
            // Bottom section, placed below the weighted column, holding the create-account prompt
            // and the primary login button.
            Column(
                modifier = Modifier.padding(start = HwTheme.dimensions.medium, end = HwTheme.dimensions.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The same keyboard rule hides the create-account prompt and its spacer while
                // typing, so the login button stays visible above the keyboard.
                if (keyboardState.value == Keyboard.Closed) {
                    val createAccountText = buildAnnotatedString {
                        append(stringResource(id = R.string.login_no_account))
                        // Only the appended create-account text carries the clickable link; the
                        // leading text is plain. Tapping the link calls onTapToCreateAccount.
                        withLink(LinkAnnotation.Clickable("login", hwLinkStyles()) { onTapToCreateAccount() }) {
                            append(stringResource(id = R.string.login_create_account))
                        }
                    }
                    Text(
                        text = createAccountText,
                        color = HwTheme.colors.textPrimary,
                        style = HwTheme.typography.body,
                    )
                    Spacer(modifier = Modifier.height(HwTheme.dimensions.large))
                }
                // Runs the same flow as the password field's Done action. The button is enabled
                // only when canSubmit is true and the loading state is NONE or LOGIN. Any other
                // loading state disables it, while LOGIN keeps it enabled and shows its loading
                // indicator.
                HwButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.login_button),
                    onClick = {
                        focusManager.clearFocus()
                        job.value = scope.launch {
                            viewModel.submitLogin(context).map { true }
                                .onSuccess { loggedIn ->
                                    if (loggedIn) {
                                        onLoginSuccess(AuthMethod.EMAIL)
                                    }
                                }
                                .onFailure { error ->
                                    handleLoginFailure(
                                        onLoginFailure,
                                        scope,
                                        context,
                                        snackbarHostState,
                                        failedAttempts,
                                        dialogState,
                                        sheetState,
                                        onTapToRetrievePassword,
                                        viewModel,
                                        error,
                                        AuthMethod.EMAIL,
                                    )
                                }
                        }
                    },
                    style = HWButtonStyle.L_PRIMARY,
                    enabled = viewModel.canSubmit.value &&
                        (viewModel.loadingState == AuthLoadingState.NONE || viewModel.loadingState == AuthLoadingState.LOGIN),
                    loading = viewModel.loadingState == AuthLoadingState.LOGIN,
                )
            }
        }
    }
}

/** Passes the entered e-mail on only when it is a valid address. */
fun retrievePassword(onTapToRetrievePassword: (String?) -> Unit, viewModel: LoginViewModel) {
    // For example, "abc" fails isValidEmail, so the callback receives null. A valid address is
    // passed through unchanged.
    val email = viewModel.email.value
    onTapToRetrievePassword(if (!email.isValidEmail()) null else email)
}

/**
 * Calls onLoginFailure synchronously, before any UI change. It then launches showLoginError in its
 * own coroutine, because that function suspends in showSnackbar until the snackbar closes. The
 * login coroutine that reported the error can therefore finish without waiting for the snackbar.
 */
@OptIn(ExperimentalMaterialApi::class)
fun handleLoginFailure(
    onLoginFailure: (Throwable, AuthMethod) -> Unit,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: HwSnackbarHostState,
    failedAttempts: MutableIntState,
    dialogState: MutableState<ErrorDialogState>,
    sheetState: ModalBottomSheetState,
    onTapToRetrievePassword: (String?) -> Unit,
    viewModel: LoginViewModel,
    error: Throwable,
    method: AuthMethod,
) {
    onLoginFailure(error, method)
    scope.launch {
        showLoginError(
            scope,
            context,
            snackbarHostState,
            failedAttempts,
            dialogState,
            sheetState,
            onTapToRetrievePassword,
            viewModel,
            error,
        )
    }
}

/**
 * Counts the failed attempt, opens the matching bottom sheet for locked accounts or password
 * migrations and shows the error snackbar; after three failures it offers password retrieval.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun showLoginError(
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: HwSnackbarHostState,
    failedAttempts: MutableIntState,
    dialogState: MutableState<ErrorDialogState>,
    sheetState: ModalBottomSheetState,
    onTapToRetrievePassword: (String?) -> Unit,
    viewModel: LoginViewModel,
    error: Throwable,
) {
    // The counter is incremented before the error is classified, so every error kind counts. For
    // example, two generic errors followed by an invalid grant bring it to 3, and that third
    // failure already gets the retrieval action.
    failedAttempts.intValue = failedAttempts.intValue + 1
    val message: String
    val actionLabel: String?
    if (error is ApiErrorException && error.errorType == ApiErrorTypes.INVALID_GRANT.identifier) {
        // The invalid-grant subtype decides whether a sheet opens or the invalid-credentials text
        // is used.
        message = when (error.errorTypeInvalidGrant) {
            InvalidGrantApiErrorTypes.EMAIL_LOCKED.identifier -> {
                // Set before show() so the sheet composes with the locked-account content rather
                // than the previous choice.
                dialogState.value = ErrorDialogState.TOO_MANY_ATTEMPTS
                // Launched rather than awaited, so the sheet animation runs while this function
                // goes on to the snackbar.
                scope.launch { sheetState.show() }
                ""
            }

            // These three subtypes share the password-migration sheet.
            InvalidGrantApiErrorTypes.FAILED_PASSWORD_MIGRATION.identifier,
            InvalidGrantApiErrorTypes.PASSWORD_RULE_POLICY_NOT_MATCHED.identifier,
            InvalidGrantApiErrorTypes.EMPTY_PASSWORD_WITH_PASSWORD_RULE.identifier -> {
                dialogState.value = ErrorDialogState.MIGRATE_PASSWORD
                scope.launch { sheetState.show() }
                ""
            }

            else -> context.resources.getString(R.string.login_error_invalid_credentials)
        }
        // The first and second failures get no action; the third and every later one offer
        // password retrieval. This happens only in the invalid-grant branch.
        actionLabel = if (failedAttempts.intValue >= 3) {
            context.resources.getString(R.string.login_forgot_password_action)
        } else {
            null
        }
    } else {
        // Any other error, including a failure to fetch the Google auth code, gets the generic
        // text and no action. It still counted toward the threshold above.
        message = context.resources.getString(R.string.error_generic)
        actionLabel = null
    }
    // Suspends until the snackbar is dismissed or its action is tapped, then returns which of the
    // two happened.
    val result = snackbarHostState.showSnackbar(
        message = AnnotatedString(message),
        actionLabel = actionLabel,
        icon = R.drawable.ic_snackbar_error,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BUTTON,
    )
    // A tap on the action goes through retrievePassword, so recovery receives the e-mail only when
    // it is valid.
    if (result == HwSnackbarResult.ACTION_LEFT_PERFORMED) {
        retrievePassword(onTapToRetrievePassword, viewModel)
    }
}
