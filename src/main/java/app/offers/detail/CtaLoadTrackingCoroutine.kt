/*
 * Sends the CTA_LOAD tracking event with wording "cta_pertinence"; it suspends, so it must be
 * called from a coroutine.
 */
package app.offers.detail

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

suspend fun ctaLoadTracking() {
    Tracking.instance.trackEvent(
        eventName = TrackingParam.CTA_LOAD.value,
        params = mapOf(
            TrackingParam.WORDING.value to "cta_pertinence",
        ),
    )
}
