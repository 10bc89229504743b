/*
 * Renders the bottom item of the contract onboarding list: a step indicator and one large primary
 * button that moves the user on. A remote-config flag on the tunnel view model picks the path.
 * When the flag is enabled, the button creates an account without an email and shows loading while
 * the view model's loading state is WITHOUT_EMAIL. Otherwise it navigates to the email onboarding
 * screen and never shows loading. In both paths the button is disabled while the selected list is
 * empty.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.buttons.HWButton
import app.compose.onboarding.OnboardingStepIndicator
import app.onboarding2.OnboardingTunnelViewModel
import com.beldevan.android.core.models.referential.ReferentialItem as Tag
import com.beldevan.android.ui.compose.navigation.Destinations
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.AuthLoadingState

@Composable
fun LazyItemScope.ContractButtonItem(
    viewModel: OnboardingTunnelViewModel,
    selectedTags: State<List<Tag>>,
    navController: NavController,
    count: State<Int>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = LocalVitaeDimensions.current.spacingL),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pushes the step indicator and the button to the bottom
        Spacer(modifier = Modifier.weight(1f))
        OnboardingStepIndicator(
            2,
            viewModel.currentStep(),
            Modifier.padding(bottom = LocalVitaeDimensions.current.sectionSpacing)
        )
        if (viewModel.remoteConfigRepository.isEnabled()) {
            // The counter label is shown only above five. A count of 6 is formatted into the
            // string, while 5 or less falls back to a label without a number.
            val label = if (count.value > 5) {
                stringResource(id = R.string.contract_onboarding_button, count.value)
            } else {
                stringResource(id = R.string.contract_onboarding_no_counter_button)
            }
            val enabled = selectedTags.value.isNotEmpty()
            HWButton(
                Modifier.fillMaxWidth(),
                label,
                onClick = { viewModel.createAccountWithoutEmail() },
                style = HWButtonStyle.L_PRIMARY,
                enabled = enabled,
                loading = viewModel.loadingState == AuthLoadingState.WITHOUT_EMAIL
            )
        } else {
            // This branch uses the same threshold as the one above, but its fallback label is the
            // "next" variant, matching a button that leads to another screen instead of creating
            // the account.
            val label = if (count.value > 5) {
                stringResource(id = R.string.contract_onboarding_button, count.value)
            } else {
                stringResource(id = R.string.contract_onboarding_no_counter_next_button)
            }
            val enabled = selectedTags.value.isNotEmpty()
            HWButton(
                Modifier.fillMaxWidth(),
                label,
                onClick = { navController.navigate(Destinations.Onboarding.EmailOnboarding) },
                style = HWButtonStyle.L_PRIMARY,
                enabled = enabled,
                loading = false
            )
        }
    }
}
