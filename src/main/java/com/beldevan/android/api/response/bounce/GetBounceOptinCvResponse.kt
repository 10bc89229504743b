/*
 * Pairs the next BounceTypeDto step with an originOfferId that may be null.
 */
package com.beldevan.android.api.response.bounce

data class GetBounceOptinCvResponse(
    val nextBounceType: BounceTypeDto,
    val originOfferId: Int?,
)
