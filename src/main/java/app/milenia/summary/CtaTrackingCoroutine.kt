/*
 * Passes TrackingParam.CTA_LOAD with the stored label to Tracking.trackCtaWithLabel on each run;
 * the scope argument is unused.
 */
package app.milenia.summary

import app.tracking.trackCtaWithLabel
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

class CtaTrackingCoroutine(
    val label: String
) : suspend (Jc.F_2) -> Unit {
    override suspend fun invoke(scope: Jc.F_2) {
        Tracking.trackCtaWithLabel(TrackingParam.CTA_LOAD, label)
    }
}
