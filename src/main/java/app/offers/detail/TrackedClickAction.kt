/*
 * Wraps a click handler with tracking chosen by kind. Kind 0 sends a CTA_CLICK event before
 * calling onClick, kind 7 calls onClick first and then records the mail subscription event, and
 * every other kind only calls onClick.
 */
package app.offers.detail

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

internal fun trackedClickAction(kind: Int, onClick: () -> Unit): () -> Unit = {
    when(kind) {
        0 -> {
            Tracking.instance.trackEvent(
                eventName = TrackingParam.CTA_CLICK.value,
                params = mapOf(
                    TrackingParam.WORDING.value to "cta_pertinence",
                    TrackingParam.EVENT_INFO.value to "true",
                    TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value

                ),
            )
            onClick.invoke()
        }
        // Tracking here follows the click, so it is skipped if onClick throws.
        7 -> {
            onClick.invoke()
            Tracking.instance.trackEventWithoutParams("go_to_mails_subscription")
        }
        else -> onClick.invoke()
    }
}
