package app.milenia.summary

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

// The summary's CTA events: the bottom button's with its wording, when shown and when tapped; the
// menu's preview and delete items when the menu opens.
fun Tracking.trackCtaDisplayed(wording: String) = trackSummaryCta(TrackingParam.CTA_LOAD, wording, TrackingCtaType.BUTTON)

fun Tracking.trackCtaClicked(wording: String) = trackSummaryCta(TrackingParam.CTA_CLICK, wording, TrackingCtaType.BUTTON)

fun Tracking.trackMenuDisplayed() {
    trackSummaryCta(TrackingParam.CTA_LOAD, "Pr\u00e9visualiser mon CV Jobnest", TrackingCtaType.LINK)
    trackSummaryCta(TrackingParam.CTA_LOAD, "Supprimer mon CV Jobnest", TrackingCtaType.LINK)
}

private fun Tracking.trackSummaryCta(param: TrackingParam, wording: String, type: TrackingCtaType) = trackEvent(
    param.value,
    mapOf(TrackingParam.WORDING.value to wording, TrackingParam.CTA_TYPE.value to type.value),
)
