package tracking

import android.content.Context
import app.tracking3.TrackedOffer
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackerType

/**
 * One analytics back end (Firebase, Piano, Renlera, AppsFlyer), as app.tracking2.Tracking drives it:
 * initialize turns it off until consent is given, start2 turns it on.
 */
interface Tracker {
    val type: TrackerType

    fun initialize(context: Context)

    fun start2(context: Context)

    /** Whether the app-version view is on; sent as app_version_view by the trackers that carry it. */
    fun setTrackingEnabled(enabled: Boolean)

    fun setUserId(userId: String?)

    fun trackAttribution(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?)

    fun trackScreen(screenName: String, eventInfo: String?)

    fun trackLogin(method: String)

    fun logEvent2(eventName: String, params: Map<String, String>)

    fun logOfferEvent(eventName: String, params: Map<String, String>, offer: TrackedOffer, origin: OffersListType)

    fun trackOfferClick(offer: TrackedOffer, origin: OffersListType)

    fun trackOffersViewed(offer: TrackedOffer, origin: OffersListType)

    fun trackOfferFavorite(offer: TrackedOffer, origin: OffersListType) {}

    fun trackOfferDetailView(offer: TrackedOffer, origin: OffersListType) {}

    fun trackPurchase(purchaseItems: List<TrackedOffer>, origin: OffersListType, number: Int?, isRebond: Boolean)
}
