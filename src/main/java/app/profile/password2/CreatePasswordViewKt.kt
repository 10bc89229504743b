/*
 * Builds the edit-password screen: a top bar with a back button, a scrollable form for the current
 * and new password, and a full-width save button below the form. The form fields write straight
 * into the EditPasswordViewModel's state, and its isFormValid and isSaving values decide whether
 * saving is allowed and whether the button shows loading. A save can start from the keyboard's
 * Done action or from the button. Both launch SavePasswordCoroutine2 in a scope from
 * rememberCoroutineScope, so the launched coroutine is cancelled when the screen leaves
 * composition.
 */
package app.profile.password2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.navigation.NavController
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.profile.password2.PasswordStrengthText.PasswordStrengthLabel
import org.koin.androidx.compose.koinViewModel
import app.profile.password.EditPasswordViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.ui4.HintedTextField
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography
import topbar.TopBarView
import app.tracking2.Tracking

@Composable
fun CreatePasswordView(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState,
) {
    // koinViewModel scopes the view model to the current ViewModelStoreOwner, so the typed
    // passwords survive recomposition and configuration changes.
    val viewModel = koinViewModel<EditPasswordViewModel>()
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Tells the top bar whether the form has been scrolled
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    Tracking.TrackScreen(TrackingScreen.EDIT_PASSWORD)

    // The background is applied after the system bar paddings, so it fills only the area inside
    // those insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(LocalVitaeColors.current.background, RectangleShape),
    ) {
        // isScrolled becomes true as soon as the form scrolls by one pixel. Because it is a
        // derivedStateOf, the top bar recomposes only when that flag flips, not on every scroll
        // offset.
        TopBarView(
            navigationIcon = {
                HWIconButton(
                    onClick = { rootNavController.popBackStack() },
                ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
            isScrolled = isScrolled,
        )

        // weight(1f) gives the form all the height left after the top bar and the button box, so
        // only this part scrolls and the save button stays in view.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(LocalVitaeDimensions.current.screenPadding)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Remembered per focus manager, so recompositions reuse the same lambda. It moves
            // focus from the current-password field to the field below it.
            val onNextCallback: () -> Unit = remember(focusManager) {
                { focusManager.moveFocus(FocusDirection.Down) }
            }
            // Keyed on every value it captures, so a new lambda is built only when one of them
            // changes. The Done key is not disabled by the form state, so the isFormValid check
            // here is what stops a save from the keyboard while the form is invalid.
            val onDoneCallback = remember(
                viewModel,
                coroutineScope,
                context,
                snackbarHostState,
                rootNavController
            ) {
                {
                    if (viewModel.isFormValid.value) {
                        // SavePasswordCoroutine2 is constructed with the save inputs and then
                        // invoked inside the launched coroutine.
                        coroutineScope.launch { SavePasswordCoroutine2(viewModel, context, snackbarHostState, rootNavController)() }
                    }
                }
            }

            PasswordFormContent(
                viewModel = viewModel,
                onNext = onNextCallback,
                onDone = onDoneCallback,
            )
        }

        Box(modifier = Modifier.fillMaxWidth()) {
            // Clicks arrive only while enabled, that is while isFormValid is true, so the handler
            // launches the save without checking again. loading mirrors isSaving.
            HWButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.HW_Save),
                onClick = {
                    coroutineScope.launch {
                        SavePasswordCoroutine2(viewModel, context, snackbarHostState, rootNavController)()
                    }
                },
                style = HWButtonStyle.L_PRIMARY,
                enabled = viewModel.isFormValid.value,
                loading = viewModel.isSaving.value,
            )
        }
    }
}

/**
 * Lays out the form inside the caller's scrolling Column: a title, an explanation, the
 * current-password field, the new-password field, the strength label and the rules text. The
 * keyboard callbacks come from the caller, so focus movement and saving stay in
 * CreatePasswordView.
 */
@Composable
fun PasswordFormContent(
    viewModel: EditPasswordViewModel,
    onNext: () -> Unit,
    onDone: () -> Unit,
) {
    Text(
        text = stringResource(id = R.string.HW_EditPwdText),
        textAlign = TextAlign.Center,
        style = LocalVitaeTypography.current.heading,
    )

    Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingSmall))

    Text(
        text = stringResource(id = 2131755824),
        textAlign = TextAlign.Center,
        style = LocalVitaeTypography.current.body,
    )

    Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingMedium))

    // Editing the current password only stores the value, without calling checkForm. Its Next
    // action calls onNext to move focus down.
    HintedTextField(
        value = viewModel.currentPassword.value,
        hint = stringResource(id = R.string.HW_EditPwdOldRequired),
        onValueChange = { viewModel.currentPassword.value = it },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = { onNext() }),
    )

    Spacer(modifier = Modifier.height(20.dp))

    val viewPasswordInputValue = viewModel.newPassword.value
    val viewPasswordHintStr = stringResource(id = R.string.HW_EditPwdNewRequired)

    // Each change is stored first and then checkForm runs, so validation sees the new value. The
    // Done action is a remembered CallbackAdapter with mode 0, which casts its argument to
    // KeyboardActionScope and calls onDone. It is rebuilt only when onDone changes.
    HintedTextField(
        value = viewPasswordInputValue,
        hint = viewPasswordHintStr,
        onValueChange = {
            viewModel.newPassword.value = it
            viewModel.checkForm()
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = remember(onDone) { CallbackAdapter(0, onDone) }),
    )

    Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingMedium))

    // Reading intValue makes the label recompose whenever the view model changes the strength
    // number.
    PasswordStrengthLabel(viewModel.passwordStrength.intValue)

    Text(
        text = stringResource(id = R.string.HW_PasswordInfos),
        style = LocalVitaeTypography.current.caption,
    )

    Spacer(modifier = Modifier.height(20.dp))
}
