/*
 * Telework mode of an offer, read by Gson from its French labels or rebuilt from a raw label
 * through fromRawValue.
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

enum class OfferTelework(val rawValue: String) {
    @SerializedName("Non spécifié")
    UNSPECIFIED("Non spécifié"),
    @SerializedName("Pas de télétravail")
    NO_TELEWORK("Pas de télétravail"),
    @SerializedName("Occasionnel")
    OCCASIONALLY("Occasionnel"),
    @SerializedName("Partiel")
    PART_TIME("Partiel"),
    @SerializedName("Complet")
    FULL_TIME("Complet");

    /**
     * True only for OCCASIONALLY, PART_TIME and FULL_TIME.
     */
    fun hasTelework() = this != NO_TELEWORK && this != UNSPECIFIED

    companion object {
        /**
         * Does an exact, case-sensitive scan of rawValue; any miss, such as "partiel", gives
         * UNSPECIFIED.
         */
        fun fromRawValue(value: String): OfferTelework {
            return OfferTelework.entries.find { it.rawValue == value } ?: UNSPECIFIED
        }
    }
}
