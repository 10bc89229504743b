/*
 * Returns a lambda that, when invoked, launches a scroll of host to the top in scope for a
 * SurveyResponse state; any other state does nothing.
 */
package app.offers.detail

import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState

private fun offerDetailEffect(applyState: ApplyTunnelViewModel.SurveyState, scope: CoroutineScope, host: ScrollState) = {
    when(applyState) {
        is ApplyTunnelViewModel.SurveyState.SurveyResponse -> {
            scope.launch { host.scrollTo(0) }
        }
        else -> {}
    }
}
