/*
 * Tracking is a process-wide registry of Tracker instances. It fans each analytics call out to the
 * registered trackers whose type is in a requested target list. Every send goes through
 * filterTrackers, so a target type with no registered tracker is skipped without error, and a
 * tracker receives only calls made after it is added to trackers. Consent, user identity, screen
 * views and UTM attribution are routed the same way, each choosing its own target list.
 */
package app.tracking2

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.offer.model.Offer
import app.tracking3.TrackedOffer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackerType
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.tracking.models.TrackingScreen
import tracking.Tracker
import app.utils.queryParamsMap
import java.net.URL

object Tracking {
    /**
     * Registration order is kept, and findTracker returns the first tracker of a type if several
     * share it.
     */
    val trackers = ArrayList<Tracker>()
    /**
     * Only FIREBASE and PIANO; defaultTargets returns this same list.
     */
    val defaultTrackers = listOf(TrackerType.FIREBASE, TrackerType.PIANO)
    val defaultTargets get() = defaultTrackers
    val instance: Tracking get() = this
    val allTrackers = TrackerType.entries.toList()
    /**
     * Holds the last id that was applied, so setUserId can skip repeated identical values.
     */
    private var userId: String? = null

    fun findTracker(target: TrackerType): Tracker? = trackers.firstOrNull { it.type == target }

    fun filterTrackers(targets: List<TrackerType>): List<Tracker> = trackers.filter { it.type in targets }

    fun trackEvent(eventName: String, params: Map<String, String> = emptyMap(), targets: List<TrackerType> = defaultTrackers) {
        filterTrackers(targets).forEach { it.logEvent2(eventName, params) }
    }

    fun logEvent(eventName: String, params: Map<String, String> = emptyMap(), targets: List<TrackerType> = defaultTrackers) = trackEvent(eventName, params, targets)

    fun trackEventWithoutParams(eventName: String, targets: List<TrackerType> = defaultTrackers) = trackEvent(eventName, emptyMap(), targets)

    fun trackOfferEvent(eventName: String, offer: Offer, origin: OffersListType, params: Map<String, String>, targets: List<TrackerType>) {
        // Unlike the click and detail-view helpers, no position is attached: both optional
        // TrackedOffer arguments are null.
        val trackedOffer = TrackedOffer(offer, null, null)
        filterTrackers(targets).forEach { it.logOfferEvent(eventName, params, trackedOffer, origin) }
    }

    // Renlera is only started on consent when enabled, but always stopped on refusal
    fun updateConsent(status: EvriLioStatus, context: Application, enableRenlera: Boolean) {
        if (status == EvriLioStatus.AUTHORIZED) {
            // Each call uses a safe call, so a missing FIREBASE or RENLERA tracker means no call.
            // Statuses other than AUTHORIZED and DENIED change nothing.
            findTracker(TrackerType.FIREBASE)?.start2(context)
            if (enableRenlera) findTracker(TrackerType.RENLERA)?.start2(context)
        } else if (status == EvriLioStatus.DENIED) {
            findTracker(TrackerType.FIREBASE)?.initialize(context)
            findTracker(TrackerType.RENLERA)?.initialize(context)
        }
    }

    fun setUserId(userId: String?) {
        // Null compares like any other value. Going from an id to null is propagated, while a
        // repeated call with the same id, null included, sends nothing.
        if (Tracking.userId != userId) {
            Tracking.userId = userId
            FirebaseCrashlytics.getInstance().setUserId(userId.orEmpty())
            // allTrackers lists every TrackerType, so every registered tracker receives the id,
            // including null.
            filterTrackers(allTrackers).forEach { it.setUserId(userId) }
        }
    }

    @Composable
    fun TrackScreen(screen: TrackingScreen) = logScreenViewComposable(screen)

    @Composable
    fun logScreenViewComposable(screen: TrackingScreen, screenClass: String? = null, key: Any? = Unit) {
        logScreenViewComposable(screen.value, screenClass, key)
    }

    @Composable
    fun logScreenViewComposable(screenName: String, screenClass: String? = null, key: Any? = Unit) {
        // The default key Unit never changes, so the view is logged once per entry into
        // composition. Pass a changing key to log it again.
        LaunchedEffect(key) {
            // Screen views also reach Renlera, unlike defaultTrackers.
            filterTrackers(listOf(TrackerType.PIANO, TrackerType.FIREBASE, TrackerType.RENLERA)).forEach { it.trackScreen(screenName, screenClass) }
        }
    }

    /** UTM attribution: nothing is sent unless source, medium and campaign are all present. */
    fun trackUtmFromQuery(queryParams: Map<String, Any?>) {
        // A missing key or null value ends the method through return. A present value of another
        // type makes the cast throw.
        val source = queryParams["utm_source"] as String? ?: return
        val medium = queryParams["utm_medium"] as String? ?: return
        val campaign = queryParams["utm_campaign"] as String? ?: return
        // The arguments are reordered: sendUtmEvent takes campaign before medium. For example,
        // {utm_source=a, utm_medium=b, utm_campaign=c} calls trackAttribution(a, c, b, null, null)
        // on the FIREBASE and PIANO trackers.
        sendUtmEvent(source, campaign, medium, queryParams["utm_content"] as String?, queryParams["utm_term"] as String?)
    }

    fun sendUtmEvent(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?) {
        filterTrackers(defaultTrackers).forEach { it.trackAttribution(utmSource, utmCampaign, utmMedium, utmContent, utmTerm) }
    }

    /** Notification campaigns always use the medium "notification". */
    fun trackNotificationCampaign(utmSource: String, utmCampaign: String) =
        sendUtmEvent(utmSource, utmCampaign, "notification", null, null)

    fun trackUrlUtm(url: URL) = trackUtmFromQuery(url.query.orEmpty().queryParamsMap())
}
