/*
 * Describes a candidate's current situation, with most attributes given as optional referential
 * items.
 */
package com.beldevan.android.network.response.candidate

import com.beldevan.android.network.response.referential.ReferentialItemDto

/**
 * Only sectors and isHandicaped are non-nullable, and sectors holds several items rather than one.
 */
data class MySituationDto (
    val job: ReferentialItemDto?,
    val isCurrentlyEmployed: Boolean?,
    val availability: ReferentialItemDto?,
    val experience: ReferentialItemDto?,
    val qualification: ReferentialItemDto?,
    val sectors: List<ReferentialItemDto>,
    val wage: ReferentialItemDto?,
    val isHandicaped: Boolean
)
