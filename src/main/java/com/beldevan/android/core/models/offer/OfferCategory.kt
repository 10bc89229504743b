package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Classe/layout de l'offre d'emploi
 */
enum class OfferCategory(val value: Int) {
    /**
     * Keys 1 to 8 each equal value, and the declaration order follows the numbers.
     */
    @FieldKey("1") CLIENT(1),
    @FieldKey("2") CLIENT_SECONDAIRE(2),
    @FieldKey("3") NON_CLIENT(3),
    @FieldKey("4") PARTENAIRE_PRIORITAIRE(4),
    @FieldKey("5") PARTENAIRE(5),
    @FieldKey("6") PARTENAIRE_PREMIUM(6),
    @FieldKey("7") PARTENAIRE_GROUPE(7),
    @FieldKey("8") CLIENT_SECONDAIRE_SANS_BOOST(8)
}
