package com.beldevan.android.api.request.candidate

import com.google.gson.annotations.SerializedName as FieldKey
import com.beldevan.android.api.response.referential.ReferentialItemDto

/**
 * FieldKey keeps the serialized keys professionnalSituation and isHandicaped, whatever the Kotlin
 * names; sectors is never null.
 */
data class UpdateMySituationRequest(
    @field:FieldKey("professionnalSituation")
    val professionalSituation: ReferentialItemDto?,
    val isCurrentlyEmployed: Boolean?,
    val availability: ReferentialItemDto?,
    val experience: ReferentialItemDto?,
    val qualification: ReferentialItemDto?,
    val wage: ReferentialItemDto?,
    val sectors: List<ReferentialItemDto>,
    @field:FieldKey("isHandicaped")
    val isHandicapped: Boolean?,
)
