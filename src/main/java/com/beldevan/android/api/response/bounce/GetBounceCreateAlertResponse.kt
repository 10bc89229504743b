package com.beldevan.android.api.response.bounce

import com.beldevan.android.api.response.alerts.UpsertAlertFormDto

/**
 * originOfferId is nullable, while idApplication and alertCreationModel must always be present.
 */
data class GetBounceCreateAlertResponse(
    val nextBounceType: BounceTypeDto,

    /**
     * Offer ID from where this alert created
     */
    val originOfferId: Int?,
    val idApplication: Int,
    val alertCreationModel: UpsertAlertFormDto,
)
