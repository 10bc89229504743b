/*
 * Adds a BounceOriginDto origin, which Gson writes as its numeric string tag.
 */
package com.beldevan.android.api.request.bounce

data class GetNextBounceRequest(
    val uniqueId: String,
    val offerId: Int,
    val origin: BounceOriginDto,
)
