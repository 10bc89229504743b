/*
 * Packs many small UI actions into one no-argument function object. The case index picks the
 * action, and target and extra carry its inputs, which are cast to the needed types only when
 * invoked. A mismatched pairing of index and arguments therefore fails with a cast exception at
 * call time, not at construction. The cases cover scrolling, running callbacks, popping
 * navigation, forwarding an alert id, delete-account steps and closing the apply tunnel with
 * tracking.
 */
package app.alerts.home

import D.H_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.account.delete.DeleteAccountViewModel
import app.deleteaccount.DeleteAccountWarning
import app.account.delete.deleteFeedbackAction
import app.apply.ui.scrollToTopEffect
import app.companydetail.NetworkButtonState
import app.companydetail.model.CompanyDetailAlert
import app.deleteaccount.deleteAccountWarning
import app.tracking2.Tracking
import app.ui.common.scrollToStart
import com.beldevan.android.core.models.settings.feedback.Feedback
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v.w0_2

class DispatchActionLambda(
    private val caseIndex: Int,
    private val target: Any?,
    private val extra: Any?,
) : () -> Unit {

    override fun invoke() {
        // Any index outside 0 to 10 falls to the else branch, which calls target with false and
        // then runs extra.
        when (caseIndex) {
            0 -> {
                // The scroll runs as a coroutine in the scope passed as target, so it stops if
                // that scope is cancelled.
                val state = extra as H_2
                (target as CoroutineScope).launch { scrollToTopSuspend(state) }
            }
            // The callback runs before the pop, so it still executes on the current back stack
            // entry.
            1 -> {
                (target as () -> Unit).invoke()
                (extra as NavController).popBackStack()
            }
            2 -> {
                // getOrNull makes an empty list a no-op. For example, a list holding an alert with
                // id 7 calls extra(7, 0).
                val alert = (target as List<*>).getOrNull(0) as CompanyDetailAlert?
                if (alert != null) {
                    (extra as (Int?, Int) -> Unit).invoke(alert.id, 0)
                }
            }
            3 -> {
                val pagerState = target as PagerState
                // Only page 1 scrolls to the top, and any other page, such as 0, runs the extra
                // callback instead.
                if (pagerState.currentPage == 1) {
                    CoroutineScope(Dispatchers.Main).launch { scrollToTopEffect(pagerState) }
                } else {
                    (extra as () -> Unit).invoke()
                }
            }
            // target always runs before extra.
            4 -> {
                (target as () -> Unit).invoke()
                (extra as () -> Unit).invoke()
            }
            5 -> {
                // The url is read from the state when invoked and passed through even if it is
                // null.
                val url = (extra as NetworkButtonState).url
                (target as (String?) -> Unit).invoke(url)
            }
            6 -> deleteAccountWarning(target as DeleteAccountWarning, extra as State<*>)
            7 -> {
                // The value may be null, and it is passed to the feedback action as it is.
                val feedback = (extra as MutableState<*>).value as Feedback?
                val vm = target as DeleteAccountViewModel
                // Loading is set synchronously, so observers see it before the feedback coroutine
                // starts.
                vm.state.value = DeleteAccountViewModel.State.Loading
                vm.viewModelScope.launch { deleteFeedbackAction(feedback, vm) }
            }
            8 -> {
                // The back-click event is tracked before the pending count drops and before the
                // close callback runs.
                Tracking.trackEvent(
                    TrackingParam.CTA_CLICK.value,
                    mapOf(
                        TrackingParam.WORDING.value to "selvenix_tunnel_close",
                        TrackingParam.CTA_TYPE.value to TrackingCtaType.BACK_ANDROID.value,
                    ),
                    Tracking.defaultTrackers,
                )
                (target as ApplyTunnelViewModel).decrementPending()
                (extra as () -> Unit).invoke()
            }
            // Same decrement as case 8, but with no tracking, followed by a pop.
            9 -> {
                (target as ApplyTunnelViewModel).decrementPending()
                (extra as NavController).popBackStack()
            }
            10 -> {
                val scrollState = extra as w0_2
                (target as CoroutineScope).launch { scrollToStart(scrollState) }
            }
            else -> {
                (target as (Boolean) -> Unit).invoke(false)
                (extra as () -> Unit).invoke()
            }
        }
    }
}
