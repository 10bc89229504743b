/*
 * Maps the company-type codes found in offer JSON to enum constants through Gson, each constant
 * bound to one serialized code.
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

enum class CompanyType {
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
