/*
 * Carries a candidate's situation as referential items plus two flags.
 */
package com.beldevan.android.api.response.candidate

import com.beldevan.android.api.response.referential.ReferentialItemDto

/**
 * Only sectors and isHandicaped are non-nullable, so every other field needs null handling.
 */
data class MySituationDto(
    val professionnalSituation: ReferentialItemDto?,
    val isCurrentlyEmployed: Boolean?,
    val availability: ReferentialItemDto?,
    val experience: ReferentialItemDto?,
    val qualification: ReferentialItemDto?,
    val sectors: List<ReferentialItemDto>,
    val wage: ReferentialItemDto?,
    val isHandicaped: Boolean
)
