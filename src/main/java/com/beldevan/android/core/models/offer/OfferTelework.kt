package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

enum class OfferTelework(val rawValue: String) {
    @FieldKey("Non spécifié")
    UNSPECIFIED("Non spécifié"),
    @FieldKey("Pas de télétravail")
    NO_TELEWORK("Pas de télétravail"),
    @FieldKey("Occasionnel")
    OCCASIONALLY("Occasionnel"),
    @FieldKey("Partiel")
    PART_TIME("Partiel"),
    @FieldKey("Complet")
    FULL_TIME("Complet");

    /**
     * UNSPECIFIED counts as no telework, so only OCCASIONALLY, PART_TIME and FULL_TIME return
     * true.
     */
    fun hasTelework() = this != NO_TELEWORK && this != UNSPECIFIED

    companion object {
        fun fromRawValue(value: String): OfferTelework {
            // Unknown or differently spelled text falls back to UNSPECIFIED.
            return OfferTelework.entries.find { it.rawValue == value } ?: UNSPECIFIED
        }
    }
}
