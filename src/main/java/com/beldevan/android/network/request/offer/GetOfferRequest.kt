/*
 * Carries an offer id; offerIdApplication falls back to 41 when omitted.
 */
package com.beldevan.android.network.request.offer

data class GetOfferRequest(
    val offerId: Int,
    val offerIdApplication: Int = 41
)
