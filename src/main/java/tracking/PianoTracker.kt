package tracking

import Wa.m_2
import Wa.n_2
import Za.i_2
import Za.j_2
import Za.k
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackerType
import com.beldevan.android.tracking.models.TrackingParam
import io.piano.android.analytics.model.User
import android.app.Application
import android.content.Context
import android.content.res.Resources
import java.util.Collections
import java.util.Date
import app.offers2.OfferTrackingKeys
import app.tracking3.TrackedOffer

/**
 * Sends every event with a fresh list of shared parameters built at send time, so setter changes
 * affect only later events.
 */
class PianoTracker : Tracker {
    
    override fun getType(): TrackerType = TrackerType.PIANO
    
    override fun initialize(context: Application) {
    }
    
    /**
     * Holds the screen name from the latest trackPage call; it stays null, and page_type is left
     * out, until the first one.
     */
    private var pageType: String? = null
    
    /**
     * Fields set through the setters below; buildCommonParams omits the nullable ones while they
     * are null.
     */
    private var appVersionView: Boolean = false
    private var userId: String? = null
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var utmContent: String? = null
    private var utmTerm: String? = null
    

    /**
     * Order is UTM fields, user_id_back, app_version_view, screen_info, then page_type. Only
     * app_version_view is always present.
     */
    private fun buildCommonParams(): ArrayList<Za.h_2> {
        val params = ArrayList<Za.h_2>()
        
        utmSource?.let { params.add(Za.h_2(i_2.a("utm_source"), it)) }
        utmMedium?.let { params.add(Za.h_2(i_2.a("utm_medium"), it)) }
        utmCampaign?.let { params.add(Za.h_2(i_2.a("utm_campaign"), it)) }
        utmContent?.let { params.add(Za.h_2(i_2.a("utm_content"), it)) }
        utmTerm?.let { params.add(Za.h_2(i_2.a("utm_term"), it)) }
        
        userId?.let { params.add(Za.h_2(i_2.a("user_id_back"), it)) }
        
        params.add(Za.h_2(i_2.a("app_version_view"), appVersionView))
        
        // Any failure here only drops screen_info; the event is still built and sent.
        try {
            val displayMetrics = Resources.getSystem().displayMetrics
            // Pixels are divided by density before rounding through qb.c_2.b, e.g. 1080 px at
            // density 2.625 gives 411.4 before that call; screen_info reads density first, then
            // width, then height.
            val width = qb.c_2.b(displayMetrics.widthPixels / displayMetrics.density)
            val height = qb.c_2.b(displayMetrics.heightPixels / displayMetrics.density)
            val density = displayMetrics.density
            params.add(Za.h_2(i_2.a("screen_info"), "$density,$width,$height"))
        } catch (e: Throwable) {
            // Screen info is optional
        }
        
        pageType?.let { params.add(Za.h_2(i_2.a("page_type"), it)) }
        
        return params
    }
    
    /**
     * Price and quantity are fixed at 1 and the currency at EUR for every offer.
     */
    private fun productParams(offer: TrackedOffer): ArrayList<Za.h_2> {
        // Turns the 0-based list index into a 1-based position. Null or negative gives 0, e.g. 0
        // -> 1, 4 -> 5, -1 -> 0.
        val index = offer.indexInList?.let { if (it >= 0) it + 1 else 0 } ?: 0
        val params = arrayListOf(
            Za.h_2(i_2.a("product_id"), offer.offerId.toString()),
            Za.h_2(i_2.a("product"), offer.title),
            Za.h_2(i_2.a("product_brand"), offer.companyName),
            Za.h_2(i_2.a("product_variant"), OfferTrackingKeys.buildTrackingKey(offer.typeResponse, offer.category, offer.isAugmented)),
            Za.h_2(i_2.a("product_pricetaxfree"), 1),
            Za.h_2(i_2.a("product_pricetaxincluded"), 1),
            Za.h_2(i_2.a("product_currency"), "EUR"),
            Za.h_2(i_2.a("product_quantity"), 1),
            Za.h_2(i_2.a("product_position"), index)
        )
        
        // product_options is added only for offers flagged hasFewAppliers.
        if (offer.hasFewAppliers) {
            params.add(Za.h_2(i_2.a("product_options"), "first-candidates"))
        }
        
        return params
    }
    
    override fun setAppVersionView(enabled: Boolean) {
        appVersionView = enabled
    }

    /**
     * Besides keeping the id for user_id_back, this sets or clears the user on the shared
     * analytics instance; null clears both.
     */
    override fun setUserId(userId: String?) {
        this.userId = userId
        if (userId != null) {
            m_2.a_2.a().e.b(User(userId, null, true))
        } else {
            m_2.a_2.a().e.b(null)
        }
    }
    
    /**
     * All five fields are overwritten together, so a null content or term drops a value from an
     * earlier call.
     */
    override fun trackAttribution(utmSource: String, utmCampaign: String, utmMedium: String, utmContent: String?, utmTerm: String?) {
        this.utmSource = utmSource
        this.utmCampaign = utmCampaign
        this.utmMedium = utmMedium
        this.utmContent = utmContent
        this.utmTerm = utmTerm
    }
    
    override fun trackPage(
        screenName: String,
        eventInfo: String?
    ) {
        // Set before buildCommonParams, so this page event itself carries page_type equal to
        // screenName.
        pageType = screenName

        val params =  buildCommonParams() + listOf(Za.h_2(i_2.z0, screenName))
        var pageParams = params

        if (eventInfo != null) {
            // eventInfo is appended after the screen name, as the last parameter.
            pageParams = params + Za.h_2(i_2.a(TrackingParam.EVENT_INFO.value), eventInfo)
        }
        
        // LinkedHashSet keeps insertion order and drops any parameter equal to one added earlier.
        val properties = LinkedHashSet<Za.h_2>()
        properties.addAll(pageParams)
        if ("page.display".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        m_2.a_2.a().a(Za.c_2("page.display", Collections.unmodifiableSet(properties)))
    }
    
    /**
     * Sends product.display with the common, product and item_list_id parameters.
     */
    override fun trackOfferClick(offer: TrackedOffer, origin: OffersListType) {
        Ud.a_2.a.a("logViewItemList")

        // NO_LIST and PUSH both map to an empty string, so they cannot be told apart downstream.
        // This same table is repeated in five methods; a new OffersListType value has to be added
        // to each.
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
        
        val params =  buildCommonParams() + productParams(offer) + listOf(Za.h_2(i_2.a("item_list_id"), origin))
        
        val properties = LinkedHashSet<Za.h_2>()
        properties.addAll(params)
        if ("product.display".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        m_2.a_2.a().a(Za.c_2("product.display", Collections.unmodifiableSet(properties)))
    }
    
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
        
        // Unlike the other offer events, the origin is sent twice, as item_list_id and
        // item_list_name.
        val params = buildCommonParams() + productParams(offer) + listOf(
            Za.h_2(i_2.a("item_list_id"), origin),
            Za.h_2(i_2.a("item_list_name"), origin)
        )
        
        val analytics = m_2.a_2.a()
        val properties = LinkedHashSet<Za.h_2>()
        properties.addAll(params)
        if ("product.page_display".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        analytics.a(Za.c_2("product.page_display", Collections.unmodifiableSet(properties)))
    }

    /**
     * Caller parameters come after the common ones.
     */
    override fun logEvent2(eventName: String, params: Map<String, String>) {
        val eventParams = buildCommonParams() + params.map { Za.h_2(
            i_2.a(it.key), it.value) }
        val properties = LinkedHashSet<Za.h_2>()
        properties.addAll(eventParams)
        // A blank event name throws IllegalStateException before anything is sent.
        if (eventName.isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        m_2.a_2.a().a(Za.c_2(eventName, Collections.unmodifiableSet(properties)))
    }

    /**
     * Caller parameters are appended after the product and item_list_id parameters.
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
        
        val baseParams = buildCommonParams() + productParams(offer) + listOf(Za.h_2(i_2.a("item_list_id"), origin))
        val customParams = params.map { Za.h_2(
            i_2.a(it.key), it.value) }
        val allParams = baseParams + customParams
        
        val properties = LinkedHashSet<Za.h_2>()
        properties.addAll(allParams)
        if (eventName.isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        m_2.a_2.a().a(Za.c_2(eventName, Collections.unmodifiableSet(properties)))
    }

    /**
     * Sends the product.click event.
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
        
        val params = buildCommonParams() + productParams(offer) + listOf(Za.h_2(i_2.a("item_list_id"), origin))
        
        val properties = LinkedHashSet<Za.h_2>()
        properties.addAll(params)
        if ("product.click".isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        m_2.a_2.a().a(Za.c_2("product.click", Collections.unmodifiableSet(properties)))
    }

    /**
     * Goes through logEvent2, so it carries the common parameters too.
     */
    override fun trackLogin(method: String) {
        logEvent2("login", mapOf(
            TrackingParam.EVENT_INFO.value to method
        ))
    }

    /**
     * Builds two events per offer and sends them all in one call at the end; an empty list leads
     * to a call with no events.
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
        
        val allEvents = mutableListOf<Za.c_2>()
        
        offers.forEach { offer ->
            val actualNumber = number ?: offer.offerId
            // REBOND here depends only on number being non-null, while the coupon below depends
            // only on isRebond; the two flags can disagree.
            val rebond = if (number == null) "CLASSIQUE" else "REBOND"
            val timestamp = Date().time.toString()
            // With number 42 and offerId 17 this gives "<millis>_42_REBOND_17"; with number null
            // it gives "<millis>_17_CLASSIQUE_17".
            val transactionId = "${timestamp}_${actualNumber}_${rebond}_${offer.offerId}"
            val coupon = if (isRebond) "REBOND" else "CLASSIQUE"
            
            val commonParams = buildCommonParams()
            val offerParams = productParams(offer)
            
            val cartEvents = listOf(
                Za.h_2(i_2.a(
                    "cart_currency"), "EUR"),
                Za.h_2(i_2.a(
                    "cart_quantity"), "1"),
                Za.h_2(i_2.a(
                    "cart_nbdistinctproduct"), "1"),
                Za.h_2(i_2.a(
                    "transaction_id"), transactionId),
                Za.h_2(i_2.a(
                    "item_list_id"), origin),
                Za.h_2(i_2.a(
                    "conversion_id_back"), offer.conversionIdBack.toString()),
                Za.h_2(i_2.a(
                    "affiliation"), "Acme"),
                Za.h_2(i_2.a(
                    "transaction_coupon"), coupon)
            )
            
            val purchaseParams = listOf(
                Za.h_2(i_2.a("transaction_id"), transactionId),
                Za.h_2(i_2.a("affiliation"), "Acme"),
                Za.h_2(i_2.a("transaction_coupon"), coupon),
                Za.h_2(i_2.a("item_list_id"), origin),
                Za.h_2(i_2.a("conversion_id_back"), offer.conversionIdBack.toString())
            )
            
            // transaction.confirmation carries common and cart parameters but no product
            // parameters; product.purchased below carries the product parameters instead.
            val orderProperties = LinkedHashSet<Za.h_2>()
            orderProperties.addAll(commonParams + cartEvents)
            if ("transaction.confirmation".isBlank()) {
                throw IllegalStateException("Event name should be filled")
            }
            val orderEvent = Za.c_2("transaction.confirmation", Collections.unmodifiableSet(orderProperties))
            
            val cartProperties = LinkedHashSet<Za.h_2>()
            cartProperties.addAll(commonParams + offerParams + purchaseParams)
            if ("product.purchased".isBlank()) {
                throw IllegalStateException("Event name should be filled")
            }
            val cartEvent = Za.c_2("product.purchased", Collections.unmodifiableSet(cartProperties))
            
            // For each offer the transaction.confirmation event is queued before
            // product.purchased.
            allEvents.addAll(listOf(orderEvent, cartEvent))
        }
        
        val analytics = m_2.a_2.a()
        analytics.a(*allEvents.toTypedArray())
    }

    /**
     * The configuration is built on every call, but only the first call creates the shared
     * instance; later calls keep it unchanged.
     */
    override fun start2(context: Context) {
        val configuration = Wa.a_2(D.h_2("event"), Za.f_2.m, j_2.UUID, Za.e_2.REQUIRED, k.FIXED, 7, 395, 395, 395, 30, true, true)
        val dataEncoder = n_2.a
        val lock = Wa.h_2.s
        try {
            val consentStorage = ab.a_2.a
            throw IllegalStateException("Piano Consent Storage is not initialized! Make sure that you initialize it")
        } catch (e: Throwable) {
            db.m_2.a(e)
            // Creates the shared instance only once
            if (Wa.h_2.t == null) {
                synchronized(lock) {
                    if (Wa.h_2.t == null) {
                        val applicationContext = context.applicationContext
                        val instance = Wa.h_2(applicationContext, configuration, null, dataEncoder)
                        // This replaces any default uncaught exception handler set earlier in the
                        // process with instance.f.
                        Thread.setDefaultUncaughtExceptionHandler(instance.f)
                        Wa.h_2.t = instance
                    }
                }
            }
            m_2.a_2.a()
            return
        }
    }
}
