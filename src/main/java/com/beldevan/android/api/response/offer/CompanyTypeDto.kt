package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * Constant names differ from their annotation strings; ESN, for example, carries "SSII".
 */
enum class CompanyTypeDto {
    @b_2("Travail_temporaire")
    INTERIM,

    @b_2("Entreprises")
    ENTERPRISE,

    @b_2("Cabinet_recr")
    RECRUITMENT_FIRM,

    @b_2("SSII")
    ESN,

    @b_2("Centre_formation")
    FORMATION_CENTER
}
