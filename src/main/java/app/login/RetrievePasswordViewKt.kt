/*
 * Builds the password-recovery screen. RetrievePassword wires snackbar and navigation callbacks,
 * and RetrievePasswordContent gets a RetrievePasswordViewModel from Koin, then switches between an
 * email form and a confirmation view. Submitting, from the keyboard's Done action or from the
 * button, clears focus and launches retrievePassword in a composition-scoped coroutine, passing
 * the failure callback that shows an error snackbar. The view model's isSuccess value picks which
 * branch the Crossfade shows, while isSubmitting and isFormValid drive the button's loading and
 * enabled states. The confirmation view lets the user close the screen or open a mail app, with a
 * snackbar if no app can be launched.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle.L_PRIMARY
import kotlinx.coroutines.launch
import account.RetrievePasswordViewModel
import snackbar.HwSnackbarHostState
import app.tracking2.Tracking
import topbar.TopBarView
import components.HwTextField as TextBox
import app.analytics.ui.ClickableLabel
import app.vitae.VitaeDimensions
import app.vitae.LocalTypography
import app.vitae.AppColorsLocal
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RetrievePassword(rootNavController: NavController, snackbarHostState: HwSnackbarHostState, label: String?) {
    // Coroutine scope tied to this composition; snackbar coroutines launched from the callbacks
    // below are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Sits directly in the composable body, so it is invoked on every composition of this
    // function, not only the first.
    Tracking.instance.logScreenViewComposable(TrackingScreen.RETRIEVE_PASSWORD)

    // Keyed on scope, context and host state, so the same lambda instance is reused across
    // recompositions and rebuilt only when one of them changes; showSnackbar is a suspend call,
    // hence the launch.
    val onRetrievePasswordFailed: () -> Unit = remember(scope, context, snackbarHostState) {
        {
            scope.launch {
                snackbarHostState.showSnackbar(
                    AnnotatedString(context.getString(R.string.error_email_do_not_exist)),
                    icon = R.drawable.ico_close,
                    position = HwSnackbarPosition.OVER_BUTTON
                )
            }
        }
    }

    // Popping the root back stack is how both the top bar close icon and the sign-in label leave
    // this screen.
    val onTapClose: () -> Unit = remember(rootNavController) {
        {
            rootNavController.popBackStack()
        }
    }

    // Same shape as the failure callback but with the mail-not-sent message; EmailSentContent
    // calls it when no activity accepts the mail intent.
    val onOpenMailError: () -> Unit = remember(scope, context, snackbarHostState) {
        {
            scope.launch {
                snackbarHostState.showSnackbar(
                    AnnotatedString(context.getString(R.string.error_email_not_sent)),
                    icon = R.drawable.ico_close,
                    position = HwSnackbarPosition.OVER_BUTTON
                )
            }
        }
    }

    RetrievePasswordContent(onRetrievePasswordFailed, onTapClose, onOpenMailError, label)
}

/**
 * Confirmation view shown after success. As a ColumnScope extension it can use weight(1f) to fill
 * the space under the top bar, and it centres its image, two texts and two links.
 */
@Composable
fun ColumnScope.EmailSentContent(onTapClose: () -> Unit, onOpenMailError: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = VitaeDimensions.current.spacingL),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_email_sent),
            contentDescription = null,
            modifier = Modifier.size(128.dp)
        )
        Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingL))
        Text(
            text = stringResource(R.string.retrieve_password_email_sent_title),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.title
        )
        Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingS))
        Text(
            text = stringResource(R.string.retrieve_password_email_sent_desc),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body
        )
        Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingL))
        // Signing in again means closing this screen, so this label reuses onTapClose.
        ClickableLabel(
            text = stringResource(R.string.retrieve_password_sign_in),
            label = null,
            baseStyle = LocalTypography.current.body,
            onClick = onTapClose
        )
        Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingL))
        // Opens the user's mail app; reports an error when none can handle it
        val onOpenMail: () -> Unit = remember(context, onOpenMailError) {
            {
                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL targets a mail app's main entry rather
                    // than composing a message; FLAG_ACTIVITY_NEW_TASK lets startActivity work
                    // when the context is not an Activity.
                    val intent = Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_APP_EMAIL)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught here; any other exception thrown by
                    // startActivity propagates to the caller.
                    onOpenMailError()
                }
            }
        }
        ClickableLabel(
            text = stringResource(R.string.retrieve_password_open_email),
            label = null,
            baseStyle = LocalTypography.current.body,
            onClick = onOpenMail
        )
    }
}

/**
 * Entry form made of a title, a description and an email field whose keyboard shows the email
 * layout and a Done key that calls onSubmit. The field is controlled, so its text only changes
 * when onEmailChange leads the caller to pass a new value back in as label.
 */
@Composable
fun ColumnScope.EmailForm(
    label: String,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = VitaeDimensions.current.spacingL),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.retrieve_password_title),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleStyle
        )
        Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingS))
        Text(
            text = stringResource(R.string.retrieve_password_desc1),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body
        )
        Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingM))
        TextBox(
            value = label,
            label = stringResource(R.string.retrieve_password_desc2),
            onValueChange = onEmailChange,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { onSubmit() }
            ),
        )
    }
}

/**
 * Owns the view model and picks content from its state; the callbacks come from RetrievePassword,
 * so navigation and snackbar handling stay outside this function.
 */
@Composable
fun RetrievePasswordContent(
    onRetrievePasswordFailed: () -> Unit,
    onTapClose: () -> Unit,
    onOpenMailError: () -> Unit,
    label: String?
) {
    // label is handed to the view model as a Koin parameter; because a ViewModel is kept by its
    // store owner, label only affects the instance when it is first created.
    val viewModel: RetrievePasswordViewModel = koinViewModel(parameters = { parametersOf(label) })
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Insets padding comes before background, so the secondary colour fills only the area inside
    // the status and navigation bar insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(AppColorsLocal.current.secondary)
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(onClick = onTapClose) {
                    Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                }
            }
        )
        val emailSent = viewModel.isSuccess.value
        // The content lambda branches on it, the animated target, rather than on emailSent, so the
        // outgoing branch keeps rendering its own state while fading out.
        Crossfade(targetState = emailSent, label = "crossfadeEmailSent") {
            if (!it) {
                // weight resolves against the outer Column's ColumnScope receiver, because the
                // Crossfade content lambda has no receiver of its own.
                Column(modifier = Modifier.weight(1f)) {
                    val password = viewModel.password.value
                    // Clearing focus first takes focus off the text field before the request
                    // starts; the failure callback is passed down, so the view model decides when
                    // the error snackbar appears.
                    EmailForm(password, viewModel::updateEmail) {
                        focusManager.clearFocus()
                        scope.launch { viewModel.retrievePassword(onRetrievePasswordFailed) }
                    }
                    Box(
                        modifier = Modifier
                            .padding(VitaeDimensions.current.spacingL)
                            .fillMaxWidth()
                    ) {
                        // Repeats the Done-key submit path; loading and enabled follow
                        // isSubmitting and isFormValid as read on each composition.
                        HWButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.retrieve_password_submit),
                            onClick = {
                                focusManager.clearFocus()
                                scope.launch { viewModel.retrievePassword(onRetrievePasswordFailed) }
                            },
                            style = L_PRIMARY,
                            loading = viewModel.isSubmitting.value,
                            enabled = viewModel.isFormValid.value
                        )
                    }
                }
            } else {
                Column(modifier = Modifier.weight(1f)) {
                    // The Spacer below keeps the confirmation links off the bottom edge by
                    // spacingXl.
                    EmailSentContent(onTapClose, onOpenMailError)
                    Spacer(modifier = Modifier
                        .height(VitaeDimensions.current.spacingXl))
                }
            }
        }
    }
}
