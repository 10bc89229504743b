/*
 * Holds the criterion id, localisation id and localisation type used to request a salary estimate.
 */
package com.beldevan.android.api.request.search

import com.beldevan.android.api.response.search.EstimatedSalaryCommandDto

data class EstimatedSalaryCommand(
    val idCriterion: Long,
    val idLocalisation: Long,
    val localisationType: String
) {
    /**
     * Builds the command from a response DTO, turning null ids into 0 and a null type into an
     * empty string.
     */
    constructor(dto: EstimatedSalaryCommandDto) : this(
        idCriterion = dto.idCriterion ?: 0L,
        idLocalisation = dto.idLocalisation ?: 0L,
        localisationType = dto.localisationType ?: ""
    )
}
