package com.beldevan.android.api.response.company

import W5.b_2

/**
 * Both fields are nullable, so callers must handle a missing id or description.
 */
data class CompanyTransparencyCriteriaDto(
    @b_2("id") val criteriaId: Int?,
    val description: String?
)
