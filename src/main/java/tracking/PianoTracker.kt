/*
 * Sends analytics events to Piano Analytics for screens, offer interactions, logins, purchases and
 * custom named events. Attribution UTM values, the user id, a tracking flag and the last screen
 * name are kept in fields, and buildCommonParams adds them to every event. productParams describes
 * a single offer, and the offer methods add a list label mapped from OffersListType. Each method
 * collects its properties into an insertion-ordered set and passes one or more Event objects to
 * the shared PianoAnalytics instance. initialize, which calls start2, has to run first, because
 * every send and user change goes through PianoAnalytics.getInstance().
 */
package tracking

import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackerType
import com.beldevan.android.tracking.models.TrackingParam
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import io.piano.android.analytics.model.User
import io.piano.android.analytics.model.VisitorIDType
import android.content.Context
import android.content.res.Resources
import java.util.Collections
import java.util.Date
import kotlin.math.roundToInt
import logging.AppLogger
import app.offers2.OfferTrackingKeys
import app.tracking3.TrackedOffer

/**
 * collectDomain is passed unchanged to the Piano configuration in start2 as the collection domain.
 */
class PianoTracker(private val collectDomain: String) : Tracker {
    
    override val type: TrackerType get() = TrackerType.PIANO
    
    /**
     * Delegates to start2; call it once, before any tracking method, so the shared PianoAnalytics
     * instance is configured.
     */
    override fun initialize(context: Context) {
        start2(context)
    }
    
    /**
     * Set by trackScreen to the last screen name and sent as page_type on every later event; it is
     * null until the first screen, and page_type is left out while it is null.
     */
    private var pageType: String? = null
    
    /**
     * Set only through setTrackingEnabled and sent on every event as the boolean app_version_view;
     * it stays false until that call.
     */
    private var appVersionView: Boolean = false
    /**
     * Mirrors the id passed to setUserId and is sent as user_id_back while it is non-null.
     */
    private var userId: String? = null
    /**
     * The five UTM fields are overwritten together by trackAttribution and then attached to every
     * event until the next call; if a later call passes null content or term, the earlier value is
     * removed.
     */
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var utmContent: String? = null
    private var utmTerm: String? = null
    

    /**
     * Builds a fresh list on each call, so field changes show up in the next event. The order is
     * UTM values, user_id_back, app_version_view, screen_info, then page_type. Null fields are
     * skipped, so an untouched tracker yields only app_version_view and, when it can be read,
     * screen_info.
     */
    private fun buildCommonParams(): ArrayList<Property> {
        val params = ArrayList<Property>()
        
        utmSource?.let { params.add(Property(PropertyName("utm_source"), it)) }
        utmMedium?.let { params.add(Property(PropertyName("utm_medium"), it)) }
        utmCampaign?.let { params.add(Property(PropertyName("utm_campaign"), it)) }
        utmContent?.let { params.add(Property(PropertyName("utm_content"), it)) }
        utmTerm?.let { params.add(Property(PropertyName("utm_term"), it)) }
        
        userId?.let { params.add(Property(PropertyName("user_id_back"), it)) }
        
        params.add(Property(PropertyName("app_version_view"), appVersionView))
        
        // Any Throwable in this block drops only screen_info; page_type is still added after it.
        try {
            val displayMetrics = Resources.getSystem().displayMetrics
            // Pixels are divided by density before rounding with roundToInt, e.g. 1080 px at
            // density 2.625 gives 411.4 before that call; screen_info reads density first, then
            // width, then height.
            val width = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
            val height = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
            val density = displayMetrics.density
            params.add(Property(PropertyName("screen_info"), "$density,$width,$height"))
        } catch (e: Throwable) {
            // Screen info is optional
        }
        
        pageType?.let { params.add(Property(PropertyName("page_type"), it)) }
        
        return params
    }
    
    /**
     * Describes one offer as a product with a fixed price of 1 in both price fields, currency EUR
     * and quantity 1. product_variant comes from OfferTrackingKeys.buildTrackingKey, using the
     * offer's response type, category and augmented flag.
     */
    private fun productParams(offer: TrackedOffer): ArrayList<Property> {
        // Turns the zero-based list index into a one-based position, using 0 for a missing or
        // negative index: indexInList 2 gives 3, 0 gives 1, and -1 or null gives 0.
        val index = offer.indexInList?.let { if (it >= 0) it + 1 else 0 } ?: 0
        val params = arrayListOf(
            Property(PropertyName("product_id"), offer.offerId.toString()),
            Property(PropertyName("product"), offer.title),
            Property(PropertyName("product_brand"), offer.companyName),
            Property(PropertyName("product_variant"), OfferTrackingKeys.buildTrackingKey(offer.typeResponse, offer.category, offer.isAugmented)),
            Property(PropertyName("product_pricetaxfree"), 1),
            Property(PropertyName("product_pricetaxincluded"), 1),
            Property(PropertyName("product_currency"), "EUR"),
            Property(PropertyName("product_quantity"), 1),
            Property(PropertyName("product_position"), index)
        )
        
        // product_options is present only for offers flagged hasFewAppliers; otherwise the
        // property is absent.
        if (offer.hasFewAppliers) {
            params.add(Property(PropertyName("product_options"), "first-candidates"))
        }
        
        return params
    }
    
    /**
     * Only changes the app_version_view value on later events; events are still sent when enabled
     * is false.
     */
    override fun setTrackingEnabled(enabled: Boolean) {
        appVersionView = enabled
    }

    /**
     * Keeps the id for user_id_back and also sets the library's current user, or clears it on
     * null, so the two stay in step.
     */
    override fun setUserId(userId: String?) {
        this.userId = userId
        if (userId != null) {
            PianoAnalytics.getInstance().userStorage.currentUser = User(userId, null, true)
        } else {
            PianoAnalytics.getInstance().userStorage.currentUser = null
        }
    }
    
    /**
     * Only stores the values; nothing is sent here, and they take effect from the next event built
     * by buildCommonParams.
     */
    override fun trackAttribution(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?) {
        this.utmSource = utmSource
        this.utmCampaign = utmCampaign
        this.utmMedium = utmMedium
        this.utmContent = utmContent
        this.utmTerm = utmTerm
    }
    
    override fun trackScreen(
        screenName: String,
        eventInfo: String?
    ) {
        // Stored before buildCommonParams runs, so page_type in this event already equals
        // screenName, and it keeps that value for later offer and custom events.
        pageType = screenName

        // The page property follows the common ones; event info, when given, is appended last
        // under the TrackingParam.EVENT_INFO key.
        val params =  buildCommonParams() + listOf(Property(PropertyName.PAGE, screenName))
        var pageParams = params

        if (eventInfo != null) {
            pageParams = params + Property(PropertyName(TrackingParam.EVENT_INFO.value), eventInfo)
        }
        
        // The LinkedHashSet keeps insertion order and drops any property equal to one already
        // added; the Event receives the read-only view of it.
        val properties = LinkedHashSet<Property>()
        properties.addAll(pageParams)
        if ("page.display".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        PianoAnalytics.getInstance().sendEvents(Event("page.display", Collections.unmodifiableSet(properties)))
    }
    
    /**
     * Writes the info log line, then sends product.display with common, product and item_list_id
     * properties.
     */
    override fun trackOfferClick(offer: TrackedOffer, origin: OffersListType) {
        AppLogger.logHolder.info("logViewItemList")

        // Maps the list type to the label sent as item_list_id; NO_LIST and PUSH both map to an
        // empty string. The when has no else branch, so a new OffersListType value fails to
        // compile until it is mapped here and in the four identical mappings below, which must
        // carry the same labels.
        val origin = when (origin) {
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
        
        val params =  buildCommonParams() + productParams(offer) + listOf(Property(PropertyName("item_list_id"), origin))
        
        val properties = LinkedHashSet<Property>()
        properties.addAll(params)
        if ("product.display".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        PianoAnalytics.getInstance().sendEvents(Event("product.display", Collections.unmodifiableSet(properties)))
    }
    
    /**
     * Sends product.page_display and, unlike the other offer events, repeats the mapped label as
     * item_list_name.
     */
    override fun trackOfferFavorite(offer: TrackedOffer, origin: OffersListType) {
        val origin = when (origin) {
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
        
        val params = buildCommonParams() + productParams(offer) + listOf(
            Property(PropertyName("item_list_id"), origin),
            Property(PropertyName("item_list_name"), origin)
        )
        
        val analytics = PianoAnalytics.getInstance()
        val properties = LinkedHashSet<Property>()
        properties.addAll(params)
        if ("product.page_display".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        analytics.sendEvents(Event("product.page_display", Collections.unmodifiableSet(properties)))
    }

    /**
     * Sends a custom event, with the caller's parameters appended after the common ones as string
     * properties. A blank or empty eventName throws IllegalStateException after the properties are
     * built, and nothing is sent.
     */
    override fun logEvent2(eventName: String, params: Map<String, String>) {
        val eventParams = buildCommonParams() + params.map { Property(
            PropertyName(it.key), it.value) }
        val properties = LinkedHashSet<Property>()
        properties.addAll(eventParams)
        if (eventName.isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        PianoAnalytics.getInstance().sendEvents(Event(eventName, Collections.unmodifiableSet(properties)))
    }

    /**
     * Combines an offer event with caller parameters: common properties, product properties,
     * item_list_id, then each map entry in iteration order. A blank eventName throws before
     * anything is sent.
     */
    override fun logOfferEvent(eventName: String, params: Map<String, String>, offer: TrackedOffer, origin: OffersListType) {
        val origin = when (origin) {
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
        
        val baseParams = buildCommonParams() + productParams(offer) + listOf(Property(PropertyName("item_list_id"), origin))
        val customParams = params.map { Property(
            PropertyName(it.key), it.value) }
        val allParams = baseParams + customParams
        
        val properties = LinkedHashSet<Property>()
        properties.addAll(allParams)
        if (eventName.isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        PianoAnalytics.getInstance().sendEvents(Event(eventName, Collections.unmodifiableSet(properties)))
    }

    /**
     * Sends product.click with common, product and item_list_id properties, the same set that
     * trackOfferClick builds.
     */
    override fun trackOffersViewed(offer: TrackedOffer, origin: OffersListType) {
        val origin = when (origin) {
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
        
        val params = buildCommonParams() + productParams(offer) + listOf(Property(PropertyName("item_list_id"), origin))
        
        val properties = LinkedHashSet<Property>()
        properties.addAll(params)
        if ("product.click".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        PianoAnalytics.getInstance().sendEvents(Event("product.click", Collections.unmodifiableSet(properties)))
    }

    /**
     * Routed through logEvent2, so a login event carries the common properties plus the method
     * under the event info key.
     */
    override fun trackLogin(method: String) {
        logEvent2("login", mapOf(
            TrackingParam.EVENT_INFO.value to method
        ))
    }

    /**
     * For each offer, builds two events, transaction.confirmation and product.purchased, and sends
     * all of them in one sendEvents call after the loop. They go in offer order, with each
     * confirmation first; an empty list reaches sendEvents with no events.
     */
    override fun trackPurchase(offers: List<TrackedOffer>, origin: OffersListType, number: Int?, isRebond: Boolean) {
        val origin = when (origin) {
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
        
        val allEvents = mutableListOf<Event>()
        
        offers.forEach { offer ->
            val actualNumber = number ?: offer.offerId
            val rebond = if (number == null) "CLASSIQUE" else "REBOND"
            val timestamp = Date().time.toString()
            // Worked example, with T as the current millisecond time: offerId 42 with number null
            // gives T_42_CLASSIQUE_42, and number 7 gives T_7_REBOND_42. The time is read once per
            // offer, so offers in one call may carry different timestamps.
            val transactionId = "${timestamp}_${actualNumber}_${rebond}_${offer.offerId}"
            val coupon = if (isRebond) "REBOND" else "CLASSIQUE"
            
            // Common and product properties are built once per offer and shared by both events.
            val commonParams = buildCommonParams()
            val offerParams = productParams(offer)
            
            // Properties for the transaction.confirmation event; the cart counts here are strings,
            // whereas product_quantity in productParams is an integer.
            val cartEvents = listOf(
                Property(PropertyName(
                    "cart_currency"), "EUR"),
                Property(PropertyName(
                    "cart_quantity"), "1"),
                Property(PropertyName(
                    "cart_nbdistinctproduct"), "1"),
                Property(PropertyName(
                    "transaction_id"), transactionId),
                Property(PropertyName(
                    "item_list_id"), origin),
                Property(PropertyName(
                    "conversion_id_back"), offer.conversionIdBack.toString()),
                Property(PropertyName(
                    "affiliation"), "Acme"),
                Property(PropertyName(
                    "transaction_coupon"), coupon)
            )
            
            // Properties for the product.purchased event; they follow the product properties and
            // repeat the transaction id, affiliation, coupon, list label and conversion id.
            val purchaseParams = listOf(
                Property(PropertyName("transaction_id"), transactionId),
                Property(PropertyName("affiliation"), "Acme"),
                Property(PropertyName("transaction_coupon"), coupon),
                Property(PropertyName("item_list_id"), origin),
                Property(PropertyName("conversion_id_back"), offer.conversionIdBack.toString())
            )
            
            val orderProperties = LinkedHashSet<Property>()
            orderProperties.addAll(commonParams + cartEvents)
            if ("transaction.confirmation".isBlank()) {
                throw IllegalStateException("Event name should be filled")
            }
            val orderEvent = Event("transaction.confirmation", Collections.unmodifiableSet(orderProperties))
            
            val cartProperties = LinkedHashSet<Property>()
            cartProperties.addAll(commonParams + offerParams + purchaseParams)
            if ("product.purchased".isBlank()) {
                throw IllegalStateException("Event name should be filled")
            }
            val cartEvent = Event("product.purchased", Collections.unmodifiableSet(cartProperties))
            
            allEvents.addAll(listOf(orderEvent, cartEvent))
        }
        
        val analytics = PianoAnalytics.getInstance()
        analytics.sendEvents(*allEvents.toTypedArray())
    }

    /**
     * Configures the library with collectDomain, the event path and UUID visitor ids; it passes
     * the application context, so no activity context reaches the shared instance.
     */
    override fun start2(context: Context) {
        val configuration = Configuration.Builder(collectDomain = collectDomain, path = "event", visitorIDType = VisitorIDType.UUID).build()
        // Creates the shared instance only once
        PianoAnalytics.init(context.applicationContext, configuration)
    }
}
