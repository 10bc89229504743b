package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

enum class CompanyType {
    @FieldKey("Travail_temporaire")
    INTERIM,
    @FieldKey("Entreprises")
    ENTERPRISE,
    @FieldKey("Cabinet_recr")
    RECRUITMENT_FIRM,
    @FieldKey("SSII")
    ESN,
    @FieldKey("Centre_formation")
    FORMATION_CENTER
}
