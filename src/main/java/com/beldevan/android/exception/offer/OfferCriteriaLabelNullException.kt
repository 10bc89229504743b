package com.beldevan.android.exception.offer

/**
 * Data source returned a criteria with a null label
 *
 * @param offerId id of the offer with problematic criteria
 * @param offerCriteriaType type of criteria whose label is null
 */
class OfferCriteriaLabelNullException(offerId: Int, offerCriteriaType: String?) :
    Throwable("Criteria label null for offer $offerId with type $offerCriteriaType", null)
