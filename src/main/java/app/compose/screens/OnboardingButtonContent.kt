/*
 * Renders the bottom of the email step: a divider, the tunnel step indicator and the continue
 * button that submits through completeEmailOnboarding. The button's label and its enabled and
 * loading flags are derived on each recomposition from attemptCount and the tunnel view model's
 * stepState and loading state.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.AuthLoadingState
import app.onboarding2.OnboardingTunnelViewModel
import divider.HWDivider
import app.compose.onboarding.OnboardingStepIndicator as OnboardingStepper
import app.vitae.LocalDimensions

@Composable
internal fun LazyItemScope.OnboardingButtonContent(
    stepCount: Int,
    viewModel: OnboardingTunnelViewModel,
    attemptCount: State<Int>
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(LocalDimensions.current.spacingXxl))
        HWDivider(Modifier.fillMaxWidth())
        Spacer(Modifier.height(LocalDimensions.current.spacingXxl))
        // Tunnel progress: this screen is the third step
        OnboardingStepper(3, stepCount)
        Spacer(Modifier.height(LocalDimensions.current.spacingXl))
        // More than five attempts switches to the captcha message with the count: 6 shows that
        // message with 6, while 5 still shows the generic continue label.
        val label = if (attemptCount.value > 5) {
            stringResource(R.string.captcha_under_attack, attemptCount.value)
        } else {
            stringResource(R.string.action_generic_continue)
        }
        HWButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = label,
            onClick = { completeEmailOnboarding(viewModel) },
            style = HWButtonStyle.L_PRIMARY,
            enabled = viewModel.stepState.value
                && (viewModel.getLoadingState() == AuthLoadingState.NONE
                || viewModel.getLoadingState() == AuthLoadingState.LOGIN),
            loading = viewModel.getLoadingState() == AuthLoadingState.LOGIN
        )
    }
}
