package com.beldevan.android.core.models.offer

/**
 * Type of the list of offers
 */
enum class OffersListType {
    /**
     * No offer list (subscription..)
     */
    NO_LIST,
    /**
     * My offers
     */
    MY_OFFERS,
    /**
     * Search results and offers suggestions
     */
    SEARCH_RESULTS,
    /**
     * Bookmarked offers
     */
    BOOKMARKS,
    /**
     * Recommandations
     */
    SIMILAR_OFFERS,
    /**
     * List of bounce multi apply
     */
    BOUNCE_MULTI_APPLY,
    /**
     * Results from alerts
     */
    ALERTS_RESULTS,
    COMPANY_OFFERS,
    /**
     * Notification center
     */
    NOTIFICATION_CENTER,
    /**
     * Bounce multi apply
     */
    BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP,
    RESPONSE_DETAIL,
    RESPONSE_DETAIL_SIMILAR,
    PUSH,
    SIMILAR_AFTER_RO_URL,
    LAST_SEEN_OFFERS
}
