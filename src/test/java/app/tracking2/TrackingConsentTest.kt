/*
 * Checks how the consent status given to Tracking decides which registered trackers get initialize
 * or start2 calls, and which trackers an event reaches. Three trackers made by recordingTracker
 * append "TYPE method" to one shared list, so each assertion compares the exact ordered calls
 * since the last clear. The trackers stay in Tracking's shared list until the @After clears it.
 */
package app.tracking2

import com.beldevan.android.tracking.models.EvriLioStatus
import app.testing.recordingTracker
import com.beldevan.android.tracking.models.TrackerType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingConsentTest {
    /**
     * One list for all three trackers; it is cleared between steps so each assertion sees only
     * that step's calls, in registration order.
     */
    private val calls = mutableListOf<String>()

    /** A tracker of the given type that records "TYPE method" for each call. */
    private fun tracker(type: TrackerType) = recordingTracker(type) { name, _ -> calls += "$type $name" }

    /**
     * Tracking.trackers outlives the test, so without this the next test in the JVM would still
     * find these recording trackers registered.
     */
    @After
    fun clear() = Tracking.trackers.clear()

    @Test
    fun consentDrivesTheTrackersAndEventsReachOnlyTheirTargets() {
        Tracking.trackers += listOf(TrackerType.FIREBASE, TrackerType.PIANO, TrackerType.RENLERA).map(::tracker)
        val app = RuntimeEnvironment.getApplication()

        // UNKNOWN must reach no tracker at all.
        Tracking.updateConsent(EvriLioStatus.UNKNOWN, app, true)
        assertEquals(emptyList<String>(), calls)

        // DENIED must initialize FIREBASE and RENLERA but leave PIANO untouched.
        Tracking.updateConsent(EvriLioStatus.DENIED, app, true)
        assertEquals(listOf("FIREBASE initialize", "RENLERA initialize"), calls)

        calls.clear()
        // With AUTHORIZED and false as the last argument, only FIREBASE is expected to get a call,
        // start2, and no tracker is initialized again.
        Tracking.updateConsent(EvriLioStatus.AUTHORIZED, app, false)
        assertEquals(listOf("FIREBASE start2"), calls)

        calls.clear()
        // The event must reach FIREBASE and PIANO, in that order, and never RENLERA.
        Tracking.trackEvent("first_open")
        assertEquals(listOf("FIREBASE logEvent2", "PIANO logEvent2"), calls)
    }
}
