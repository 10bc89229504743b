/*
 * Records an alert_load event with the default trackers, tagged modify or create according to the
 * isModify flag given at construction.
 */
package app.alert.upsert

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

class AlertLoadTrackingCoroutine(
        private val isModify: Boolean
) {
    operator fun invoke() {
        if (isModify) {
            Tracking.trackEvent("alert_load", mapOf(TrackingParam.EVENT_INFO.value to "modify"), Tracking.defaultTrackers)
        } else {
            Tracking.trackEvent("alert_load", mapOf(TrackingParam.EVENT_INFO.value to "create"), Tracking.defaultTrackers)
        }
    }
}
