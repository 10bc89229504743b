/*
 * Packs three UI actions into one zero-argument function object. Kind 0 updates a save flag or
 * resets a holder, kind 1 scrolls a pager and logs a company event, and any other kind logs a skip
 * and navigates. Each branch casts the four untyped fields to its own types, so callers must pass
 * exactly those types.
 */
package app.mysearch

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import bounce.viewmodel.BounceOptinCvViewModel
import app.bounce.selvenix.navigateToBounceDestination
import app.vm.company.CompanyDetailViewModel2.CompanyDetailState
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.common.ModelStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Callback whose action is selected by [kind]. */
internal class ApplyActionCallback(
    private val kind: Int,
    private val owner: Any?,
    private val state: Any?,
    private val payload: Any?,
    private val callback: Any?,
) : () -> Any {
    /**
     * Builds the kind 2 action, putting viewModel into state and the opt-in view model into
     * payload so they match the casts in the else branch.
     */
    constructor(
        viewModel: ApplyTunnelViewModel,
        bounceOptinViewModel: BounceOptinCvViewModel,
        owner: ModelStateHolder<*>,
        callback: () -> Unit,
    ) : this(2, owner, viewModel, bounceOptinViewModel, callback)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val cvTkDefaultSelected = state as MutableState<Boolean>
                // A true first flag sets the save state back to NOT_SAVED. The holder is reset
                // only when both flags are false.
                if (cvTkDefaultSelected.value)
                    (payload as MutableState<Any?>).value = SaveState.NOT_SAVED
                else if (!(callback as MutableState<Boolean>).value)
                    (owner as ModelStateHolder<*>).reset()
            }
            1 -> {
                val pagerState = payload as PagerState
                (owner as CoroutineScope).launch {
                    pagerState.animateScrollToPage(pagerState.pageCount - 1)
                }
                val companyId = (state as CompanyDetailState.CompanyAugmented).company.id.toString()
                Tracking.trackEvent("offer_company", mapOf(TrackingParam.EVENT_INFO.value to companyId, "method" to "sticky"), Tracking.defaultTrackers)
            }
            else -> {
                Tracking.trackEvent("cvtk_skip", mapOf(TrackingParam.EVENT_INFO.value to "rebond"), Tracking.defaultTrackers)
                navigateToBounceDestination(state as ApplyTunnelViewModel, payload as BounceOptinCvViewModel, owner as ModelStateHolder<*>, callback as () -> Unit, true)
            }
        }
        return Unit
    }
}
