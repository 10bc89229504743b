/*
 * Passes TrackingParam.CTA_LOAD to Tracking.trackCta each time it runs, ignoring the scope
 * argument.
 */
package app.milenia.summary

import app.tracking.trackCta
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

class CtaLoadTrackingCoroutine : suspend (Jc.F_2) -> Unit {
    override suspend fun invoke(scope: Jc.F_2) {
        Tracking.trackCta(TrackingParam.CTA_LOAD)
    }
}
