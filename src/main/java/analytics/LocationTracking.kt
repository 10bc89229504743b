package analytics

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

/** A place was found for the search, by GPS when [fromGps]; [code] is the place found. */
fun Tracking.trackLocationComplete(code: String, fromGps: Boolean) {
    trackEvent(
        if (fromGps) "search_gps_success" else "search_location_complete",
        mapOf(TrackingParam.EVENT_INFO.value to code),
    )
}

/** The location could not be read: permission refused or location services off. */
fun Tracking.trackPermissionDenied() {
    trackEvent("search_gps_fail", mapOf(TrackingParam.EVENT_INFO.value to "permission denied"))
}
