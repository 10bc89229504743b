/*
 * Holds a criterion id, localisation id and localisation type, all nullable.
 */
package com.beldevan.android.network.response.search

data class EstimatedSalaryCommandDto(
    val idCriterion: Long?,
    val idLocalisation: Long?,
    val localisationType: String?
)
