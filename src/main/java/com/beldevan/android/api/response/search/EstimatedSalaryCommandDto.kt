/*
 * Carries nullable criterion and localisation ids for an estimated-salary lookup.
 */
package com.beldevan.android.api.response.search

data class EstimatedSalaryCommandDto(
    val idCriterion: Long?,
    val idLocalisation: Long?,
    val localisationType: String?,
)
