/*
 * Sends app analytics events to Firebase Analytics, building each one as a Bundle: screens,
 * attribution, logins, offer list views, detail views, selections and purchases. Every event goes
 * through sendEvent, which logs it at once when enabled is true and otherwise appends it to
 * pendingEvents. initialize turns collection and consent off so that events queue, and start2
 * turns both on and flushes the queue on an IO coroutine. The offer events share buildItem for the
 * per-offer item fields, and each maps its OffersListType origin to a list identifier string.
 * userProperties holds default event parameters, and both setTrackingEnabled and setUserId
 * re-submit that Bundle whole.
 */
package tracking

import app.analytics2.firebaseAnalytics
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.ktx.Firebase
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackerType
import com.beldevan.android.tracking.models.TrackingParam
import logging.AppLogger
import app.offers2.OfferTrackingKeys
import app.tracking3.TrackedOffer
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseTracker : Tracker {
    override val type: TrackerType
        get() = TrackerType.FIREBASE

    // Events are queued until tracking is started
    var enabled = false
    /**
     * Each entry keeps an event name with its Bundle. Entries are added only while enabled is
     * false, and start2 drains the list and replaces it.
     */
    var pendingEvents = ArrayList<Pair<String, Bundle>>()
    /**
     * Default event parameters shared by setTrackingEnabled and setUserId. Each adds its own key
     * and passes the whole Bundle again, so both keys stay set after either call.
     */
    var userProperties = Bundle()

    /**
     * Read through Firebase.firebaseAnalytics on every access instead of being stored in a field.
     */
    private val firebaseAnalytics: FirebaseAnalytics get() = Firebase.firebaseAnalytics

    /**
     * Puts the tracker in its queueing state. Until start2 runs, sendEvent buffers events instead
     * of logging them, collection is off and all four consent types are denied.
     */
    override fun initialize(context: Context) {
        enabled = false
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        setConsent(FirebaseAnalytics.ConsentStatus.DENIED)
    }

    override fun setTrackingEnabled(isEnabled: Boolean) {
        // The flag is stored as the text true or false under app_version_view, then applied as a
        // default parameter together with any user id already in userProperties.
        userProperties.putString("app_version_view", isEnabled.toString())
        firebaseAnalytics.setDefaultEventParameters(userProperties)
    }

    override fun start2(context: Context) {
        // enabled is set first, so events sent from this point on skip the queue. They may reach
        // Firebase before the queued ones, because the drain runs later on an IO coroutine.
        enabled = true
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        setConsent(FirebaseAnalytics.ConsentStatus.GRANTED)
        // The queue is handed over and replaced, then its events are sent in the order they were
        // logged.
        val cachedEvents = pendingEvents
        pendingEvents = ArrayList()
        // A new scope is created on each call and no reference to it is kept, so nothing in this
        // class can cancel the flush.
        CoroutineScope(Dispatchers.IO).launch {
            cachedEvents.forEach { (eventName, bundle) -> firebaseAnalytics.logEvent(eventName, bundle) }
        }
    }

    /**
     * Source, medium and campaign are always set. utmContent and utmTerm are left out of the
     * Bundle when they are null. The event is named campaign_details.
     */
    override fun trackAttribution(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?) {
        val parameters = Bundle().apply {
            putString(FirebaseAnalytics.Param.SOURCE, utmSource)
            putString(FirebaseAnalytics.Param.MEDIUM, utmMedium)
            putString(FirebaseAnalytics.Param.CAMPAIGN, utmCampaign)
            if (utmContent != null) putString(FirebaseAnalytics.Param.CONTENT, utmContent)
            if (utmTerm != null) putString(FirebaseAnalytics.Param.TERM, utmTerm)
        }

        sendEvent("campaign_details", parameters)
    }

    override fun trackScreen(screenName: String, eventInfo: String?) {
        val parameters = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The event info key is added only when eventInfo is not null.
            if (eventInfo != null)
                putString(TrackingParam.EVENT_INFO.value, eventInfo)
        }
        sendEvent("screen_view", parameters)
    }

    /**
     * Unlike the other offer events, the item fields from buildItem become the event parameters
     * themselves instead of being wrapped in an items array.
     */
    override fun logOfferEvent(eventName: String, params: Map<String, String>, offer: TrackedOffer, origin: OffersListType) {
        val itemBundle = buildItem(offer)
        itemBundle.param("quantity", 1L)

        // This is the same origin-to-list mapping used by the four other offer methods. NO_LIST
        // and PUSH give an empty string. The when has no else branch, so adding an OffersListType
        // value fails compilation until every copy is updated.
        val itemList1 = when (origin) {
            OffersListType.NO_LIST -> ""
            OffersListType.PUSH -> ""
            OffersListType.MY_OFFERS -> "MesOffres"
            OffersListType.SEARCH_RESULTS -> "MaRecherche"
            OffersListType.BOOKMARKS -> "MesFavoris"
            OffersListType.SIMILAR_OFFERS -> "offer-similar"
            OffersListType.BOUNCE_MULTI_APPLY -> "rebond-selvenix"
            OffersListType.ALERTS_RESULTS -> "MesAlertes"
            OffersListType.COMPANY_OFFERS -> "PageEntreprise"
            OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP -> "rebond-selvenix-suiviCandidature"
            OffersListType.NOTIFICATION_CENTER -> "centre-notification"
            OffersListType.RESPONSE_DETAIL -> "detail_candidature"
            OffersListType.RESPONSE_DETAIL_SIMILAR -> "detail_candidature_similaire"
            OffersListType.SIMILAR_AFTER_RO_URL -> "offer-similar-ro-url"
            OffersListType.LAST_SEEN_OFFERS -> "do-dernieres-offres-consultees"
        }

        itemBundle.param("item_list_id", itemList1)
        // Caller params are written last, so a key in params such as quantity or item_list_id
        // replaces the value set above.
        for ((key, value) in params) {
            itemBundle.param(key, value)
        }
        sendEvent(eventName, itemBundle.bundle)
    }

    /**
     * Each map entry becomes a string parameter. An empty map sends the event with an empty
     * Bundle.
     */
    override fun logEvent2(eventName: String, params: Map<String, String>) {
        val bundle = Bundle().apply {
            for ((key, value) in params) {
                putString(key, value)
            }
        }
        sendEvent(eventName, bundle)
    }

    override fun trackOfferClick(offer: TrackedOffer, origin: OffersListType) {
        AppLogger.logHolder.info("logViewItemList")

        val itemBundle = buildItem(offer)

        val itemList1 = when (origin) {
            OffersListType.NO_LIST -> ""
            OffersListType.PUSH -> ""
            OffersListType.MY_OFFERS -> "MesOffres"
            OffersListType.SEARCH_RESULTS -> "MaRecherche"
            OffersListType.BOOKMARKS -> "MesFavoris"
            OffersListType.SIMILAR_OFFERS -> "offer-similar"
            OffersListType.BOUNCE_MULTI_APPLY -> "rebond-selvenix"
            OffersListType.ALERTS_RESULTS -> "MesAlertes"
            OffersListType.COMPANY_OFFERS -> "PageEntreprise"
            OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP -> "rebond-selvenix-suiviCandidature"
            OffersListType.NOTIFICATION_CENTER -> "centre-notification"
            OffersListType.RESPONSE_DETAIL -> "detail_candidature"
            OffersListType.RESPONSE_DETAIL_SIMILAR -> "detail_candidature_similaire"
            OffersListType.SIMILAR_AFTER_RO_URL -> "offer-similar-ro-url"
            OffersListType.LAST_SEEN_OFFERS -> "do-dernieres-offres-consultees"
        }

        // The list identifier is used as both the list id and the list name. The single item goes
        // in a one-element array under items.
        val bundle = Bundle().apply {
            putString("item_list_id", itemList1)
            putString("item_list_name", itemList1)
            putParcelableArray("items", arrayOf(itemBundle.bundle))
        }
        sendEvent("view_item_list", bundle)
    }

    override fun trackOfferDetailView(offer: TrackedOffer, origin: OffersListType) {
        val itemBundle = buildItem(offer)

        val itemList1 = when (origin) {
            OffersListType.NO_LIST -> ""
            OffersListType.PUSH -> ""
            OffersListType.MY_OFFERS -> "MesOffres"
            OffersListType.SEARCH_RESULTS -> "MaRecherche"
            OffersListType.BOOKMARKS -> "MesFavoris"
            OffersListType.SIMILAR_OFFERS -> "offer-similar"
            OffersListType.BOUNCE_MULTI_APPLY -> "rebond-selvenix"
            OffersListType.ALERTS_RESULTS -> "MesAlertes"
            OffersListType.COMPANY_OFFERS -> "PageEntreprise"
            OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP -> "rebond-selvenix-suiviCandidature"
            OffersListType.NOTIFICATION_CENTER -> "centre-notification"
            OffersListType.RESPONSE_DETAIL -> "detail_candidature"
            OffersListType.RESPONSE_DETAIL_SIMILAR -> "detail_candidature_similaire"
            OffersListType.SIMILAR_AFTER_RO_URL -> "offer-similar-ro-url"
            OffersListType.LAST_SEEN_OFFERS -> "do-dernieres-offres-consultees"
        }

        val bundle = Bundle().apply {
            putParcelableArray("items", arrayOf(itemBundle.bundle))
            putString("item_list_id", itemList1)
            putString("item_list_name", itemList1)
            // index holds the raw indexInList as text, without the plus one that buildItem applies
            // to product_position. A null index is sent as the text null.
            putString("index", offer.indexInList.toString())
        }
        sendEvent("view_item", bundle)
    }

    /**
     * @param offer  : TrackedOffer : L'offer concerné
     * @param origin : OffersListType: La liste d'affichage
     */
    override fun trackOffersViewed(offer: TrackedOffer, origin: OffersListType) {
        val itemBundle = buildItem(offer)

        val itemList1 = when (origin) {
            OffersListType.NO_LIST -> ""
            OffersListType.PUSH -> ""
            OffersListType.MY_OFFERS -> "MesOffres"
            OffersListType.SEARCH_RESULTS -> "MaRecherche"
            OffersListType.BOOKMARKS -> "MesFavoris"
            OffersListType.SIMILAR_OFFERS -> "offer-similar"
            OffersListType.BOUNCE_MULTI_APPLY -> "rebond-selvenix"
            OffersListType.ALERTS_RESULTS -> "MesAlertes"
            OffersListType.COMPANY_OFFERS -> "PageEntreprise"
            OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP -> "rebond-selvenix-suiviCandidature"
            OffersListType.NOTIFICATION_CENTER -> "centre-notification"
            OffersListType.RESPONSE_DETAIL -> "detail_candidature"
            OffersListType.RESPONSE_DETAIL_SIMILAR -> "detail_candidature_similaire"
            OffersListType.SIMILAR_AFTER_RO_URL -> "offer-similar-ro-url"
            OffersListType.LAST_SEEN_OFFERS -> "do-dernieres-offres-consultees"
        }

        // Carries the same list and item fields as view_item_list, but is sent under the
        // select_item event name.
        val bundle = Bundle().apply {
            putString("item_list_id", itemList1)
            putString("item_list_name", itemList1)
            putParcelableArray("items", arrayOf(itemBundle.bundle))
        }

        sendEvent("select_item", bundle)
    }

    /**
     * Sends one purchase event per offer, so an empty purchaseItems list sends nothing. Each event
     * carries a fixed currency, value and quantity.
     */
    override fun trackPurchase(
        purchaseItems: List<TrackedOffer>,
        origin: OffersListType,
        reboundCount: Int?,
        isRebond: Boolean
    ) {
        val list = when (origin) {
            OffersListType.NO_LIST -> ""
            OffersListType.PUSH -> ""
            OffersListType.MY_OFFERS -> "MesOffres"
            OffersListType.SEARCH_RESULTS -> "MaRecherche"
            OffersListType.BOOKMARKS -> "MesFavoris"
            OffersListType.SIMILAR_OFFERS -> "offer-similar"
            OffersListType.BOUNCE_MULTI_APPLY -> "rebond-selvenix"
            OffersListType.ALERTS_RESULTS -> "MesAlertes"
            OffersListType.COMPANY_OFFERS -> "PageEntreprise"
            OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP -> "rebond-selvenix-suiviCandidature"
            OffersListType.NOTIFICATION_CENTER -> "centre-notification"
            OffersListType.RESPONSE_DETAIL -> "detail_candidature"
            OffersListType.RESPONSE_DETAIL_SIMILAR -> "detail_candidature_similaire"
            OffersListType.SIMILAR_AFTER_RO_URL -> "offer-similar-ro-url"
            OffersListType.LAST_SEEN_OFFERS -> "do-dernieres-offres-consultees"
        }

        // isRebond sets the coupon parameter. The transaction id below depends instead on whether
        // reboundCount is null.
        val reboundFlag = if (isRebond) "REBOND" else "CLASSIQUE"

        for (offerToApply in purchaseItems) {
            val itemBundle = buildItem(offerToApply)

            val bundle = ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.ITEM_LIST_ID, list)
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, list)
                this.bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(itemBundle.bundle))
                param(FirebaseAnalytics.Param.CURRENCY, "EUR")
                param(FirebaseAnalytics.Param.VALUE, 1L)
                param(FirebaseAnalytics.Param.QUANTITY, 1L)
                param(FirebaseAnalytics.Param.AFFILIATION, "ExampleCompany")
                param(FirebaseAnalytics.Param.COUPON, reboundFlag)

                val offerId = offerToApply.offerId
                val reboundCountValue = if (reboundCount == null) "CLASSIQUE" else "REBOND"
                // Example with offerId 42: a null reboundCount gives <millis>_42_CLASSIQUE_42, and
                // a reboundCount of 3 gives <millis>_3_REBOND_42. The prefix is the current time
                // in milliseconds.
                val baseId = reboundCount ?: offerId

                param(
                    FirebaseAnalytics.Param.TRANSACTION_ID,
                    "${Date().time}_${baseId}_${reboundCountValue}_${offerId}"
                )

                // A null conversionIdBack is sent as 0.
                param("conversion_id_back", (offerToApply.conversionIdBack ?: 0).toLong())
            }.bundle

            sendEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
        }
    }

    override fun trackLogin(method: String) {
        sendEvent("login", Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        })
    }

    /**
     * Logs the event at once when enabled is true and queues it otherwise. Within this class only
     * start2 empties the queue, so events keep accumulating until it runs.
     */
    fun sendEvent(eventName: String, bundle: Bundle) {
        if (enabled) {
            firebaseAnalytics.logEvent(eventName, bundle)
        } else {
            pendingEvents.add(Pair(eventName, bundle))
        }
    }
    /**
     * Applies one status to all four consent types at once, so this class never grants or denies
     * them separately.
     */
    fun setConsent(status: FirebaseAnalytics.ConsentStatus) {
        val consentSettings = mapOf(
            FirebaseAnalytics.ConsentType.AD_STORAGE to status,
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
            FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
        )

        firebaseAnalytics.setConsent(consentSettings)
    }

    /**
     * Sets the Firebase user id and also copies it into userProperties as user_id_back, so it is
     * attached to later events as a default parameter.
     */
    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)

        userProperties.putString("user_id_back", userId)
        firebaseAnalytics.setDefaultEventParameters(userProperties)
    }

    companion object {
        @JvmStatic
        fun buildItem(offer: TrackedOffer): ParametersBuilder {
            return ParametersBuilder().apply {
                param("item_id", offer.offerId.toString())
                // The title and the company name are cut to their first 100 characters.
                param("item_name", offer.title.take(100))
                param("item_brand", offer.companyName.take(100))
                param(
                    "item_variant",
                    OfferTrackingKeys.buildTrackingKey(offer.typeResponse, offer.category, offer.isAugmented),
                )
                // price is always 1, matching the fixed value and quantity used in trackPurchase.
                param("price", 1L)

                // product_options is set only for offers with few appliers, and is absent
                // otherwise.
                if (offer.hasFewAppliers) {
                    param("product_options", "first-candidates")
                }

                // product_position counts from one: indexInList 0 gives 1 and 4 gives 5. Any
                // negative index gives 0, and a null index leaves the parameter out.
                offer.indexInList?.let { position ->
                    val positionValue = if (position < 0) 0 else position + 1
                    "$positionValue"
                }?.let { param("product_position", it) }
            }
        }
    }
}
