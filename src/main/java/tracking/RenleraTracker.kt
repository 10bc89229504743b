/*
 * Routes the app's Tracker calls to the Renlera SDK. Only user identity, generic events, purchases
 * and screen views reach the SDK; every other method is a no-op. The SDK is started only by start2
 * with the channel id, while initialize closes it, so start2 must run after initialize for events
 * to be sent.
 */
package tracking

import android.content.Context
import app.renlera.sdk.Renlera
import app.tracking3.TrackedOffer
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackerType

class RenleraTracker(private val channelId: String) : Tracker {
    override fun initialize(context: Context) {
        Renlera.closeSdk()
    }
    override fun setTrackingEnabled(enabled: Boolean) {
    }
    /**
     * A null id clears the stored identity instead of setting an empty one.
     */
    override fun setUserId(id: String?) {
        val userId = id
        if (userId != null) {
            Renlera.setIdentity(userId)
        } else {
            Renlera.resetIdentity()
        }
    }

    override fun trackLogin(method: String) {
    }
    override fun logEvent2(eventName: String, params: Map<String, String>) {
        // toMutableMap returns a LinkedHashMap, a HashMap subclass, so the cast holds and the SDK
        // gets a copy it can change.
        Renlera.trackEvent(eventName, params.toMutableMap() as HashMap<String, Any?>)
    }
    override fun logOfferEvent(
        eventName: String,
        params: Map<String, String>,
        offer: TrackedOffer,
        origin: OffersListType
    ) {
    }
    override fun trackOffersViewed(offers: TrackedOffer, origin: OffersListType) {
    }
    override fun trackOfferClick(offer: TrackedOffer, origin: OffersListType) {
    }
    override fun trackOfferFavorite(offer: TrackedOffer, origin: OffersListType) {
    }
    override fun trackPurchase(purchaseItems: List<TrackedOffer>, origin: OffersListType, originOfferId: Int?, flag: Boolean) {
        // Sends only the event name; the items, origin and flag are not passed on.
        logEvent2("purchase", emptyMap())
    }

    override fun trackScreen(screenName: String, screenTitle: String?) {
        // Screen names reach the SDK with a "view_screen/" prefix, so "home" is tracked as
        // "view_screen/home".
        Renlera.trackScreen("view_screen/$screenName")
    }

    override fun start2(context: Context) {
        Renlera.initSdk(context, channelId)
    }

    override val type: TrackerType
        get() = TrackerType.RENLERA

    override fun trackAttribution(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?) {
    }
}
