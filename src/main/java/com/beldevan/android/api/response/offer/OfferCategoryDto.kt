package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * value equals the annotation number and ordinal plus one. CLIENT_SECONDAIRE_SANS_BOOST (8) is not
 * next to CLIENT_SECONDAIRE (2), so sorting by value does not group them.
 */
enum class OfferCategoryDto(val value: Int) {
    @b_2("1")
    CLIENT(value = 1),

    @b_2("2")
    CLIENT_SECONDAIRE(value = 2),

    @b_2("3")
    NON_CLIENT(value = 3),

    @b_2("4")
    PARTENAIRE_PRIORITAIRE(value = 4),

    @b_2("5")
    PARTENAIRE(value = 5),

    @b_2("6")
    PARTENAIRE_PREMIUM(value = 6),

    @b_2("7")
    PARTENAIRE_GROUPE(value = 7),

    @b_2("8")
    CLIENT_SECONDAIRE_SANS_BOOST(value = 8);
}
