/*
 * Carries the next bounce step, the application id and a list of offers, with an optional
 * originating offer id.
 */
package com.beldevan.android.network.response.bounce

import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.network.response.offer.OfferDto

data class GetBounceSimilarOffersResponse(
    val nextBounceType: BounceType,
    val originOfferId: Int?,
    val idApplication: Int,
    val similarOffers: List<OfferDto>,
)
