/*
 * Names one offer; excluding already applied offers defaults to true.
 */
package com.beldevan.android.api.request.offer

data class GetSimilarOffersRequest(
	val offerId: Int,
	val excludeAlreadyAppliedOffers: Boolean = true
)
