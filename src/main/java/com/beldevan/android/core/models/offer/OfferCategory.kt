/*
 * Decodes the offer category from codes "1" to "8" through Gson; each value equals its serialized
 * code, so PARTENAIRE_PREMIUM arrives as "6" and has value 6.
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

/**
 * Classe/layout de l'offre d'emploi
 */
enum class OfferCategory(val value: Int) {
    @SerializedName("1") CLIENT(1),
    @SerializedName("2") CLIENT_SECONDAIRE(2),
    @SerializedName("3") NON_CLIENT(3),
    @SerializedName("4") PARTENAIRE_PRIORITAIRE(4),
    @SerializedName("5") PARTENAIRE(5),
    @SerializedName("6") PARTENAIRE_PREMIUM(6),
    @SerializedName("7") PARTENAIRE_GROUPE(7),
    @SerializedName("8") CLIENT_SECONDAIRE_SANS_BOOST(8)
}
