/*
 * Records an alert_modify event on the default trackers, with the same event info used for
 * alert_create.
 */
package app.bounce.selvenix

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

internal fun trackAlertModifyEvent() {
    Tracking.trackEvent(
        "alert_modify",
        mapOf(
            TrackingParam.EVENT_INFO.value to "rebond / mes-alertes"
        ),
        Tracking.defaultTrackers
    )
}
