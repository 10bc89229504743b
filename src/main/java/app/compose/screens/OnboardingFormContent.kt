/*
 * Emits the upper part of the email step inside one lazy item: an illustration that hides while
 * the email field is focused, a title and body whose styles and spacing come from the animated
 * State values, the email field, and a Google sign-in button when the keyboard is closed. The
 * field's focus callback is the only place here that writes showForm and animates the shared
 * progress, so layout and illustration visibility move together.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import com.beldevan.android.R
import com.beldevan.android.core.utils.Keyboard
import app.onboarding2.OnboardingTunnelViewModel
import app.compose.widgets.SearchTextField as TextBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.GoogleSignInButton
import app.vitae.LocalDimensions

@Composable
internal fun LazyItemScope.OnboardingFormContent(
    viewModel: OnboardingTunnelViewModel,
    scope: CoroutineScope,
    animatable: Animatable<Float, AnimationVector1D>,
    context: Context,
    showForm: MutableState<Boolean>,
    titleStyle: State<TextStyle>,
    bodyStyle: State<TextStyle>,
    titleSpacing: State<Dp>,
    keyboardState: State<Keyboard>
) {
    val isFormVisible = !showForm.value
    // The illustration shows only while the field is unfocused. Enter waits 120 ms and then fades
    // in over 250 ms while expanding; exit fades over 150 ms at once, so hiding is faster than
    // showing.
    AnimatedVisibility(
        visible = isFormVisible,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 250,
                delayMillis = 120,
                easing = LinearOutSlowInEasing
            )
        ) + expandVertically(),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 150,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        ) + shrinkVertically()
    ) {
        Image(
            painter = painterResource(R.drawable.illustration_email_onboarding),
            contentDescription = null
        )
    }
    Spacer(Modifier.size(LocalDimensions.current.spacingXs))
    Text(
        text = stringResource(2131755785),
        modifier = Modifier.fillMaxWidth(),
        style = titleStyle.value
    )
    Text(
        text = stringResource(2131755786),
        modifier = Modifier.fillMaxWidth(),
        style = bodyStyle.value
    )
    // This gap between body text and field shrinks from spacingL toward spacingS as progress
    // rises.
    Spacer(Modifier.height(titleSpacing.value))

    TextBox(
        value = viewModel.email.value,
        placeholder = stringResource(R.string.email_placeholder),
        isLoading = false,
        isFocused = showForm.value,
        onFocusChange = { focused ->
            showForm.value = focused
            scope.launch { animatable.animateTo(if (focused) 1f else 0f) }
        },
        onValueChange = { viewModel.email.value = it },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { completeEmailOnboarding(viewModel) })
    )
    // The Google button is shown only while the keyboard is closed, keeping the space above the
    // keyboard for the field.
    if (keyboardState.value == Keyboard.Closed) {
        Spacer(Modifier.height(LocalDimensions.current.spacingL))
        GoogleSignInButton(
            loadingState = viewModel.getLoadingState(),
            onTapGoogle = { scope.launch { viewModel.signInWithGoogle(context) } }
        )
    }
}
