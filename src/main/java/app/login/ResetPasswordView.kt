/*
 * Builds the reset-password screen: a top bar with a close button, then a scrollable column with
 * the prompt, a text field, a strength label and a save button, all backed by one view model
 * obtained from Koin. The save button launches resetPasswordEffect in the composition's coroutine
 * scope, passing on the token the screen was given. That function calls the view model's
 * resetPassword. On success it shows a confirmation snackbar and pops the back stack; on failure
 * it shows an error snackbar chosen from the exception's error type. The button's enabled and
 * loading flags are read from view-model state on each recomposition.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import account.PersonalInfoEditViewModel
import app.buttons.HWButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.buttons.HWIconButton
import modifiers.bottomBarPadding as bottomButtonPadding
import androidx.navigation.NavController
import app.profile.password2.PasswordStrengthText.PasswordStrengthLabel as PasswordStrengthText
import app.ui4.HintedTextField
import topbar.TopBarView
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.exception.ApiErrorTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

/**
 * Emits its children without a layout of its own, so they stack inside whichever Column calls it;
 * ResetPassword places them in its centred scroll column.
 */
@Composable
fun ResetPasswordContent(viewModel: PersonalInfoEditViewModel) {
    Text(
        text = stringResource(R.string.enter_your_new_password),
        textAlign = TextAlign.Center,
        style = LocalTypography.current.heading
    )
    Spacer(modifier = Modifier.height(LocalDimensions.current.sectionSpacing))
    HintedTextField(
        value = viewModel.email.value,
        onValueChange = viewModel::updateEmail,
        hint = stringResource(R.string.HW_EditPwdNewRequired)
    )
    Spacer(modifier = Modifier.height(LocalDimensions.current.sectionSpacing))
    // The label reads the view model's integer strength state, so it recomposes whenever that
    // value changes.
    PasswordStrengthText(viewModel.passwordStrength.intValue)
    Text(
        text = stringResource(R.string.ensure_settings_are_saved),
        style = LocalTypography.current.caption
    )
    Spacer(modifier = Modifier.height(20.dp))
}

@Composable
fun ResetPassword(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState,
    token: String
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so the same view model
    // survives recomposition and configuration changes.
    val viewModel: PersonalInfoEditViewModel = koinViewModel()
    val context = LocalContext.current
    // The scope belongs to this composition, so a save still in progress is cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Lets the top bar react once the content has been scrolled
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    Tracking.TrackScreen(TrackingScreen.RESET_PASSWORD)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .imePadding()
            .background(LocalColors.current.background)
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                }
            },
            isScrolled = isScrolled
        )

        // The padding modifiers come before verticalScroll, so the padding stays fixed around the
        // scrolling area, and scrollState drives isScrolled above.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = LocalDimensions.current.spacing4xl)
                .padding(horizontal = LocalDimensions.current.spacing4xl)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ResetPasswordContent(viewModel = viewModel)

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .bottomButtonPadding()
            ) {
                // Each enabled click launches a new coroutine, and the loading flag only changes
                // how the button looks through view-model state.
                HWButton(
                    text = stringResource(id = R.string.save_new_password),
                    style = HWButtonStyle.L_PRIMARY,
                    enabled = viewModel.isFormValid.value,
                    loading = viewModel.isSubmitting.value,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { coroutineScope.launch { resetPasswordEffect(viewModel, token, context, snackbarHostState, rootNavController)}}
                )
            }
        }
    }
}

/**
 * Runs one reset request and reports its outcome. On the failure path it suspends until the
 * snackbar finishes. On the success path it returns right after the pop, because that snackbar is
 * launched separately.
 */
private suspend fun resetPasswordEffect(
    viewModel: PersonalInfoEditViewModel,
    token: String,
    context: Context,
    snackbarHostState: SnackbarHostState,
    rootNavController: NavController
) {
    val result = viewModel.resetPassword(token)
    result
        .onSuccess {
            // The snackbar runs in its own scope on the main dispatcher, so it is not bound to the
            // caller's coroutine, and the pop below runs without waiting for it to finish.
            CoroutineScope(Dispatchers.Main).launch {
                snackbarHostState.showSnackbar(
                    message = AnnotatedString(context.getString(R.string.password_updated)),
                    icon = R.drawable.ic_success,
                    position = HwSnackbarPosition.OVER_BUTTON
                )
            }
            rootNavController.popBackStack()
        }
        .onFailure {
            // The as? cast yields null for any exception that is not an ApiErrorException, and
            // null falls to the generic message; only an error type equal to the blocked
            // identifier selects the blocked-profile text.
            val message = if ((it as? ApiErrorException)?.errorType == ApiErrorTypes.CANDIDATE_IS_BLOCKED.identifier) {
                context.resources.getString(R.string.blocked_profile_info)
            } else {
                context.resources.getString(R.string.error_occurred)
            }
            // This is called directly in the suspend function, so the effect does not return until
            // this snackbar finishes.
            snackbarHostState.showSnackbar(
                message = AnnotatedString(message),
                icon = R.drawable.ic_error,
                position = HwSnackbarPosition.OVER_BUTTON
            )
        }
}
