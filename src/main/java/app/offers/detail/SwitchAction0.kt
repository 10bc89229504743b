/*
 * Runs one of several tap actions chosen by kind, casting the untyped p2 and p3 to what that kind
 * needs. The kinds launch a reset coroutine, handle going back, guard or forward callbacks, and
 * send two tracked clicks. The default clears a flag and then runs an ActionRunner. Passing the
 * wrong types for a kind throws ClassCastException at call time.
 */
package app.offers.detail

import android.content.Context
import app.referential.ReferentialNode
import app.tracking2.Tracking
import app.tracking2.SignUpTracking
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchAction0(private val kind: Int, private val p2: Any?, private val p3: Any?) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> (p2 as CoroutineScope).launch(block = ResetSuspendAction(p3 as Dimensions))
            1 -> {
                val j0 = p3 as MutableState<Boolean>
                // While the flag is true, this call only clears it. Only a call made with the flag
                // already false tracks the event and pops the back stack.
                if (j0.value) j0.value = false
                else {
                    SignUpTracking.trackOnboardingBack()
                    (p2 as NavController2).popBackStack()
                }
            }
            // The callback runs only while the flag in p3 is false.
            2 -> if (!(p3 as MutableState<Boolean>).value) (p2 as Function0<Unit>).invoke()
            3 -> (p2 as Function1<ReferentialNode, Unit>).invoke(p3 as ReferentialNode)
            4 -> (p2 as Function1<String, Unit>).invoke((p3 as CompanyMediaVideo).url)
            5 -> (p2 as Function1<PromptKind, Unit>).invoke(p3 as PromptKind)
            6 -> {
                Tracking.trackEvent("modal_click", mapOf(
                    "event_info" to "sheet-autopromo",
                    "wording" to (p2 as Context).getString(R.string.offer_save_alert_tracking_info_title)
                ), Tracking.defaultTargets)
                (p3 as Function1<Boolean, Unit>).invoke(true)
            }
            7 -> {
                Tracking.trackEvent(
                    TrackingParam.CTA_CLICK.value,
                    mapOf(
                        TrackingParam.WORDING.value to "selvenix_tunnel_close",
                        TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value
                    ),
                    Tracking.defaultTargets
                )
                (p2 as ApplyTunnelViewModel).decrementPending()
                (p3 as Function0<Unit>).invoke()
            }
            else -> {
                (p3 as MutableState<Boolean>).value = false
                (p2 as ActionRunner).execute()
            }
        }
    }
}
