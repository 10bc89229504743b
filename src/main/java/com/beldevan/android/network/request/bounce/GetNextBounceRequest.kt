/*
 * Same id pair as GetBounceRequest plus a required BounceOrigin; none of the three fields may be
 * null.
 */
package com.beldevan.android.network.request.bounce

import com.beldevan.android.core.models.bounce.BounceOrigin

data class GetNextBounceRequest(
    val uniqueId: String,
    val offerId: Int,
    val origin: BounceOrigin
)
