/*
 * Carries just the next bounce step and an optional originating offer id.
 */
package com.beldevan.android.network.response.bounce

import com.beldevan.android.core.models.bounce.BounceType

data class GetBounceOptinCvResponse(
    val nextBounceType: BounceType,
    val originOfferId: Int?,
)
