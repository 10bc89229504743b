/*
 * Decodes an offer's category from the codes "1" to "8", and each constant's value repeats its
 * code.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

enum class OfferCategoryDto(val value: Int) {
    @SerializedName("1")
    CLIENT(value = 1),

    @SerializedName("2")
    CLIENT_SECONDAIRE(value = 2),

    @SerializedName("3")
    NON_CLIENT(value = 3),

    @SerializedName("4")
    PARTENAIRE_PRIORITAIRE(value = 4),

    @SerializedName("5")
    PARTENAIRE(value = 5),

    @SerializedName("6")
    PARTENAIRE_PREMIUM(value = 6),

    @SerializedName("7")
    PARTENAIRE_GROUPE(value = 7),

    /**
     * Code "8" comes last even though its name groups with CLIENT_SECONDAIRE, because decoding
     * goes by SerializedName, not by position.
     */
    @SerializedName("8")
    CLIENT_SECONDAIRE_SANS_BOOST(value = 8);
}
