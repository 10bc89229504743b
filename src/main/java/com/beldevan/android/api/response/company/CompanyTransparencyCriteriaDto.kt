/*
 * Describes one transparency criterion; Gson fills criteriaId from the JSON key id.
 */
package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName

data class CompanyTransparencyCriteriaDto(
    @SerializedName("id") val criteriaId: Int?,
    val description: String?
)
