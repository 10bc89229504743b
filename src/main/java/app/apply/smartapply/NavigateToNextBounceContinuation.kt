package app.apply.smartapply

import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import androidx.navigation.NavController

/**
 * Moves the smart apply flow on after a successful apply.
 */
suspend fun navigateToNextBounce(
    viewModel: ApplyTunnelViewModel,
    navigator: NavController,
    onApplied: (Boolean) -> Unit,
) {
    // The flag given by submitAndNavigate is passed straight to onApplied.
    submitAndNavigate(viewModel, navigator) { onApplied(it) }
}
