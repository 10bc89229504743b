package com.beldevan.android.core.models.offer

import serialization.FieldKey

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
