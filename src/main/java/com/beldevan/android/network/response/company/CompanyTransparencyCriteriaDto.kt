package com.beldevan.android.network.response.company

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Stores a transparency criteria
 * @param criteriaId      Criteria id
 * @param description     Criteria description
 */
@Keep
data class CompanyTransparencyCriteriaDto(
    @SerializedName("id")            val criteriaId:           Int?,
    val description:      String?
)
