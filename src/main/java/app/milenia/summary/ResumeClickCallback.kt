/*
 * Returns a no-argument lambda that passes a fixed value to a single shared callback, chosen by
 * kind. Kind 0 sends the INFO section type, and kind 1 sends the student situation constant. Any
 * other kind first logs a link-type CTA click event and then sends true.
 */
package app.milenia.summary

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

fun ResumeClickCallback(kind: Int, callback: (Any) -> Unit) = when (kind) {
    0 -> {
        { callback(HelloworkResumeSectionType.INFO) }
    }
    1 -> {
        { callback(ReferentialConstants.studentSituation) }
    }
    else -> {
        {
            // The tracking call runs before the callback, so the event is logged even if the
            // callback later throws.
            Tracking.trackEvents(
                event = TrackingParam.CTA_CLICK.value,
                attributes = mapOf(
                    TrackingParam.WORDING.value to "selvenix_pas_interesse",
                    TrackingParam.CTA_TYPE.value to TrackingCtaType.LINK.value
                ),
                trackers = Tracking.defaultTrackers
            )
            callback(true)
        }
    }
}
