/*
 * Holds a criterion id, location id and location type, and can be built straight from the DTO.
 */
package com.beldevan.android.network.request.search

import com.beldevan.android.network.response.search.EstimatedSalaryCommandDto

data class EstimatedSalaryCommand(
    val idCriterion : Long,

    val idLocalisation : Long,

    val localisationType : String
) {
    /**
     * Null DTO fields fall back to 0 or an empty string, so every property here is non-null.
     */
    constructor(dto: EstimatedSalaryCommandDto) : this(
        dto.idCriterion?: 0,
        dto.idLocalisation?: 0,
        dto.localisationType?: "",
    )
}
