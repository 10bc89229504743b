package tracking

import android.content.Context
import app.tracking3.TrackedOffer
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.exceptions.AppsFlyerAttributionException
import com.beldevan.android.tracking.exceptions.AppsFlyerConversionException
import com.beldevan.android.tracking.models.TrackerType
import logging.AppLogger

/**
 * AppsFlyer tracker over the AppsFlyer SDK. initialize only sets the SDK up; nothing is sent until
 * start2 starts it (the launch result goes to AppsFlyerLaunchListener). Of Tracking's calls it takes
 * the user id, logins, purchases and the events sent to TrackerType.APPS_FLYER; screens, offer
 * lists and attribution are left to the other trackers.
 */
class AppsFlyerTracker(private val context: Context, private val devKey: String = DEV_KEY) : Tracker {
    override val type: TrackerType
        get() = TrackerType.APPS_FLYER

    private val appsFlyer: AppsFlyerLib
        get() = AppsFlyerLib.getInstance()

    override fun initialize(context: Context) {
        appsFlyer.init(devKey, ConversionListener, context)
    }

    override fun start2(context: Context) {
        appsFlyer.start(context, devKey, AppsFlyerLaunchListener)
    }

    override fun setTrackingEnabled(enabled: Boolean) {
    }

    /** A null id clears the customer id. */
    override fun setUserId(userId: String?) {
        appsFlyer.setCustomerUserId(userId)
    }

    override fun trackAttribution(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?) {
    }

    override fun trackScreen(screenName: String, eventInfo: String?) {
    }

    override fun trackLogin(method: String) {
        appsFlyer.logEvent(context, AFInAppEventType.LOGIN, mapOf(AFInAppEventParameterName.REGISTRATION_METHOD to method))
    }

    override fun logEvent2(eventName: String, params: Map<String, String>) {
        appsFlyer.logEvent(context, eventName, params)
    }

    override fun logOfferEvent(eventName: String, params: Map<String, String>, offer: TrackedOffer, origin: OffersListType) {
    }

    override fun trackOfferClick(offer: TrackedOffer, origin: OffersListType) {
    }

    override fun trackOffersViewed(offer: TrackedOffer, origin: OffersListType) {
    }

    /** One purchase event per offer, its id as content id; an empty list sends nothing. */
    override fun trackPurchase(purchaseItems: List<TrackedOffer>, origin: OffersListType, number: Int?, isRebond: Boolean) {
        for (offer in purchaseItems) {
            appsFlyer.logEvent(
                context,
                AFInAppEventType.PURCHASE,
                mapOf(
                    AFInAppEventParameterName.CONTENT_ID to offer.offerId.toString(),
                    AFInAppEventParameterName.CURRENCY to "EUR",
                    AFInAppEventParameterName.QUANTITY to 1,
                ),
            )
        }
    }

    /** Conversion data is not used; failures are only logged. */
    private object ConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        }

        override fun onConversionDataFail(error: String?) {
            AppLogger.logHolder.error(AppsFlyerConversionException(error))
        }

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        }

        override fun onAttributionFailure(error: String?) {
            AppLogger.logHolder.error(AppsFlyerAttributionException(error))
        }
    }

    companion object {
        /** The app's AppsFlyer dev key is not in the sources; pass the real one to the constructor. */
        const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }
}
