package com.beldevan.android.api.request.candidate

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.referential.ReferentialItemDto

/**
 * SerializedName keeps the serialized keys professionnalSituation and isHandicaped, whatever the Kotlin
 * names; sectors is never null.
 */
data class UpdateMySituationRequest(
    @field:SerializedName("professionnalSituation")
    val professionalSituation: ReferentialItemDto?,
    val isCurrentlyEmployed: Boolean?,
    val availability: ReferentialItemDto?,
    val experience: ReferentialItemDto?,
    val qualification: ReferentialItemDto?,
    val wage: ReferentialItemDto?,
    val sectors: List<ReferentialItemDto>,
    @field:SerializedName("isHandicaped")
    val isHandicapped: Boolean?,
)
