package app.tracking.company

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingOpenCompanySource
import com.beldevan.android.tracking.models.TrackingParam

/** Tracks a tap that opens a company page; the offer field is sent only when known. */
fun Tracking.trackCompanyClick(source: TrackingOpenCompanySource, offerPosition: String?) {
    val params = mutableMapOf(TrackingParam.EVENT_INFO.value to source.value)
    if (offerPosition != null) {
        params["offer_id"] = offerPosition
    }
    trackEvent("company_clic", params, defaultTrackers)
}
