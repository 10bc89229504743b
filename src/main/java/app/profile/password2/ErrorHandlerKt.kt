/*
 * Builds the create-password screen: a top bar with an icon button that navigates up, a scrolling
 * form with the password field, a strength label and a hint, and a save button below it. The view
 * model comes from Koin and holds the password text, the form validity, a strength value and a
 * saving flag. Each edit writes the password and calls checkForm, and the save button and the
 * keyboard Done action both read isFormValid. Saving launches savePasswordCoroutine in the
 * screen's coroutine scope with the context, the snackbar host, the navigation controller and that
 * scope.
 */
package app.profile.password2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.beldevan.android.R
import kotlinx.coroutines.launch
import app.profile.password2.PasswordStrengthText.PasswordStrengthLabel
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.profile.password.CreatePasswordViewModel
import app.tracking2.Tracking
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import topbar.TopBarView
import app.ui4.HintedTextField
import androidx.navigation.NavController
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun CreatePasswordScreen(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so the typed password
    // and flags survive recomposition and configuration changes.
    val viewModel: CreatePasswordViewModel = koinViewModel()
    // This scope is cancelled when the screen leaves composition, which also cancels any save
    // still running in it.
    val coroutineScope = rememberCoroutineScope()
    // Drives the content column's verticalScroll, and its pixel offset feeds the top bar's
    // scrolled flag: 0 means the content is at the top. derivedStateOf recomposes readers only
    // when that boolean flips, not on every pixel scrolled.
    val typefaceState = rememberScrollState()
    val context = LocalContext.current
    // Derived from the scroll position of the content below the top bar
    val isTopBarVisible = remember { derivedStateOf { typefaceState.value > 0 } }
    Tracking.logScreenViewComposable(
        TrackingScreen.CREATE_PASSWORD
    )
    val d = VitaeDefaults.defaultLocal.current
    // Padding comes before background, so the secondary colour fills only the area inside the
    // status and navigation bar insets.
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
            .background(
                AppColorsLocal.current.secondary
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon button pops the root back stack. Its content is the shared eye-icon lambda.
        TopBarView(
            actions = {
                HWIconButton(
                    onClick = { rootNavController.navigateUp() },
                    content = IconTextLambdas.iconTextLambda,
                )
            },
            isScrolled = isTopBarVisible.value
        )

        // Main Content
        Column(
            modifier = Modifier.weight(1f)
                .padding(d.medium)
                .verticalScroll(typefaceState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onBack is bound to the keyboard Done action. The isFormValid check here means Done
            // on an invalid form does nothing, while the save button below guards through its
            // enabled flag instead.
            PasswordFormContent(
                viewModel,
                onBack = {
                    if (viewModel.isFormValid.value) {
                        coroutineScope.launch { savePasswordCoroutine(viewModel, context, snackbarHostState, rootNavController, coroutineScope) }
                    }
                }
            )

            // Action Button
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // enabled follows isFormValid and loading follows isSaving, so the button's
                // appearance updates as checkForm and the save change those states.
                HWButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = stringResource(R.string.save_button_text),
                    onClick = { coroutineScope.launch { savePasswordCoroutine(viewModel, context, snackbarHostState, rootNavController, coroutineScope) } },
                    enabled = viewModel.isFormValid.value,
                    loading = viewModel.isSaving.value,
                    style = HWButtonStyle.L_PRIMARY
                )
            }
        }
    }
}


/**
 * Emits its children straight into the caller's Column, so they stack and centre horizontally with
 * the rest of the scrolling content.
 */
@Composable
fun PasswordFormContent(viewModel: CreatePasswordViewModel, onBack: () -> Unit) {
    val d = VitaeDefaults.defaultLocal.current
    val t = LocalTypography.current
    val headlineStyle = t.headline
    Text(
        text = stringResource(R.string.create_pwd_headline),
        textAlign = TextAlign.Center,
        style = headlineStyle
    )

    Spacer(modifier = Modifier.height(d.large))

    // The new text is stored in the view model before checkForm runs, so the check sees the
    // current value. ImeAction.Done shows a Done key whose action calls onBack.
    HintedTextField(
        value = viewModel.password.value,
        hint = stringResource(R.string.password_placeholder),
        onValueChange = {
            viewModel.password.value = it
            viewModel.checkForm()
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onBack() })
    )
    Spacer(modifier = Modifier.height(d.large))
    // Reading intValue here recomposes the label whenever the view model changes the strength.
    PasswordStrengthLabel(viewModel.passwordStrength.intValue)

    Text(
        text = stringResource(R.string.create_pwd_hint),
        style = t.caption
    )

    Spacer(modifier = Modifier.height(20.dp))
}
