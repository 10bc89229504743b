/*
 * Turns a kind code plus two untyped slots, target and payload, into one no-argument callback, so
 * a single class can serve many small click and effect handlers. Each call casts target and
 * payload to the types its kind expects and runs that branch. A mismatched pairing throws
 * ClassCastException only when the callback is invoked, not when it is built. Some branches return
 * a value, such as a Boolean test or a call result, and the rest return Unit.
 */
package app.offer.ui

import ixbedex.IxbeDexViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.account.delete.DeleteAccountAction
import app.account.delete.DeleteAccountViewModel
import app.companydetail.classic.LoadCompanyEffect
import app.firebase.showBounce
import app.jobs.filters.StatusEnum
import app.ui.mysituation.MySituationScrollEffect
import app.tracking2.Tracking
import app.tracking2.trackFilterClick
import app.tracking2.trackSearchContractComplete
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.settings.feedback.Feedback
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.search.filters.SearchFilterType
import k2.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z0.a_2

/**
 * kind is fixed at construction, so an instance always runs the same branch on every invocation.
 */
class ActionCallback(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    override operator fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            // The payload flag is set to true before target is called with false, so the flag
            // already reads true inside that call.
            0 -> { (payload as MutableState<Boolean>).value = true;
            (target as ((Boolean)->Unit))(false)
                  }
            1 -> {
                    // The selected strings are joined with " | ", so ["A", "B"] is tracked as "A |
                    // B" before navigating to the email onboarding destination.
                    Tracking.trackSearchContractComplete((payload as
                        MutableState<List<String>>).value.joinToString(" | ") { it })
                    (target as l_2).p(Destinations.Onboarding.EmailOnboarding)
                    Unit
                  }
            // Returns true when any entry from j().l() has a key equal to payload; an empty
            // collection gives false.
            2 -> {
                      (target as D.H_2).j().l().any { it.key == payload }
                  }
            // The effect runs in the target scope; the launched Job is discarded and Unit is
            // returned.
            3 -> {
                  (target as CoroutineScope).launch(block = {
                      MySituationScrollEffect(payload as v.w0_2)
                  })
                  Unit
                  }
            4 -> {
                (target as Y.g0_2).h() < (payload as Y.g0_2).h()
                  }
            5 -> {
                (target as CoroutineScope).launch(block = {
                    LoadCompanyEffect(payload as D.H_2)
                })
                Unit
                  }
            6 -> {
                // Deletion only starts while the payload flag is false. The state is set to
                // LoadingDelete before launching, so the UI shows loading before
                // DeleteAccountAction runs.
                if (!(payload as State<Boolean>).value) {
                    val vm = target as DeleteAccountViewModel
                    vm.uiState.value = DeleteAccountViewModel.State.LoadingDelete
                    vm.viewModelScope.launch(block = DeleteAccountAction(vm))
                }
                Unit
                  }
            7 -> {
                    (payload as MutableState<Feedback?>).value = target as Feedback?
                    Unit
                  }
            8 -> {
                    Tracking.trackFilterClick("contract")
                    (payload as MutableState<SearchFilterType?>).value = SearchFilterType.CONTRACTS
                    (target as MutableState<StatusEnum>).value = StatusEnum.SEARCH_FILTER
                    Unit
                  }
            9 -> {
                (target as IxbeDexViewModel).saveAlerts()
                (payload as l_2).q()
                Unit
                }
            10 -> {
                    // Returns whatever showBounce returns instead of Unit.
                    showBounce((target as ApplyTunnelViewModel).bounceHolder().state, payload as BounceType)
                  }

            else -> { ((target as a_2)).a(0); (payload as (()->Unit)).invoke() }
        }
    }

    /**
     * Takes payload before target and always builds a kind 8 callback.
     */
    constructor(payload: MutableState<SearchFilterType?>, target: MutableState<StatusEnum>) : this(8, target, payload)
}
