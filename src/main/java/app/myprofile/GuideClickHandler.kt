/*
 * Implements a no-argument callback that first reports a CTA link click for a profile guide, then
 * runs one of six supplied actions chosen from the guide type.
 */
package app.myprofile

import com.beldevan.android.core.models.candidate.MyProfileGuideType
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import app.tracking2.Tracking
import app.tracking2.profileGuideLabel

class GuideClickHandler(
    val type: MyProfileGuideType,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onThirdAction: () -> Unit,
    val onFourthAction: () -> Unit,
    val onFifthAction: () -> Unit,
    val onSixthAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // COMPLETE is never tracked, but it still goes through the dispatch below.
        if (type != MyProfileGuideType.COMPLETE) {
            Tracking.trackEvent(
                TrackingParam.CTA_CLICK.value,
                mapOf(
                    TrackingParam.WORDING.value to profileGuideLabel(type),
                    TrackingParam.CTA_TYPE.value to TrackingCtaType.LINK.value
                )
            )
        }
        // Branches follow the declaration order of MyProfileGuideType.
        when (type.ordinal) {
            // Dispatch reads the ordinal, so reordering or inserting constants in
            // MyProfileGuideType reroutes callbacks. Ordinals 1 and 5 share onSecondAction,
            // ordinals 2 and 3 map to the fourth and third actions, 7 does nothing, and anything
            // above 7 throws.
            0 -> onFirstAction()
            1 -> onSecondAction()
            2 -> onFourthAction()
            3 -> onThirdAction()
            4 -> onFifthAction()
            5 -> onSecondAction()
            6 -> onSixthAction()
            7 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
