/*
 * Wraps a no-argument action. Kind 2 runs it and then records a cancel_event_account event with
 * "cta" as event info; every other kind just runs it.
 */
package app.offers.detail

import app.registry.FileEntryReader
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam

/**
 * Runs the wrapped action; kind 2 also tracks the account cancel event.
 */
class TrackingAction0(private val kind: Int, private val action: Function0<Unit>) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        2 -> {
            // The action runs first, so if it throws, no event is tracked.
            action.invoke()
            Tracking.trackEvent(
                "cancel_event_account",
                FileEntryReader.mapOfPair(TrackingParam.EVENT_INFO.value, "cta"),
                Tracking.defaultTrackers
            )
            Unit
        }
        else -> {
            action.invoke()
            Unit
        }
    }
}
