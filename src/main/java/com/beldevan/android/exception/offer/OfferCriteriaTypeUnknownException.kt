package com.beldevan.android.exception.offer

/**
 * Found criteria type is not expected
 *
 * @param offerId Id of the offer with problematic criteria
 * @param offerCriteriaLabel Label of the problematic criteria
 */
class OfferCriteriaTypeUnknownException(offerId: Int, offerCriteriaLabel: String?) :
    Throwable("Criteria type unknown for offer $offerId with label $offerCriteriaLabel", null)
