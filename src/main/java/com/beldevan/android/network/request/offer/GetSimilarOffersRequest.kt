/*
 * Pairs an offer id with offerIdApplication; unlike GetOfferRequest, neither field has a default.
 */
package com.beldevan.android.network.request.offer

data class GetSimilarOffersRequest(
    val offerId: Int,
    val offerIdApplication: Int
)
