package com.beldevan.android.network.response.company

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Stores a transparency criteria
 * @param criteriaId      Criteria id
 * @param description     Criteria description
 */
@Keep
data class CompanyTransparencyCriteriaDto(
    @b_2("id")            val criteriaId:           Int?,
    val description:      String?
)
