/*
 * Maps the company-type strings in offer JSON onto constants. Matching uses the exact,
 * case-sensitive SerializedName text, not the constant names.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

enum class CompanyTypeDto {
    @SerializedName("Travail_temporaire")
    INTERIM,

    @SerializedName("Entreprises")
    ENTERPRISE,

    @SerializedName("Cabinet_recr")
    RECRUITMENT_FIRM,

    @SerializedName("SSII")
    ESN,

    @SerializedName("Centre_formation")
    FORMATION_CENTER
}
