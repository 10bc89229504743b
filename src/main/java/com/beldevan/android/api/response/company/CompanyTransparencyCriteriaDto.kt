package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so callers must handle a missing id or description.
 */
data class CompanyTransparencyCriteriaDto(
    @b_2("id") val criteriaId: Int?,
    val description: String?
)
