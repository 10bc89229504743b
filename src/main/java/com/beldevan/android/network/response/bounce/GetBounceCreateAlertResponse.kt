/*
 * Carries the next bounce step, an optional originating offer id, the application id and the alert
 * form data.
 */
package com.beldevan.android.network.response.bounce

import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.network.response.alerts.UpsertAlertFormDto

data class GetBounceCreateAlertResponse(
    val nextBounceType: BounceType,
    val originOfferId: Int?,
    val idApplication: Int,
    val alertCreationModel: UpsertAlertFormDto,
)
