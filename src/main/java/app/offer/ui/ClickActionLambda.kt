/*
 * Wraps a click action so that some kinds log a tracking event first: kind 2 sends a CTA click
 * with fixed wording and button type, kind 5 sends an edit-CV click, and any other kind just runs
 * the action.
 */
package app.offer.ui

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

class ClickActionLambda(private val kind: Int, private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            2 -> {
                Tracking.trackEvent(
                    eventName = TrackingParam.CTA_CLICK.value,
                    properties = mapOf(
                        TrackingParam.WORDING.value to "cta_pertinence",
                        TrackingParam.EVENT_INFO.value to "false",
                        TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value
                    ),
                    trackNames = Tracking.defaultTrackers)
                // In each tracked kind the event is sent before the action runs.
                action()
            }

            5 -> {
                Tracking.trackEditCvClick(TrackingParam.CTA_CLICK)
                action()
            }
            else -> {action()}
        }
    }
}
