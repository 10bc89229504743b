package com.beldevan.android.network.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the other offer DTOs, totalHits and listOffers are non-nullable and have no defaults.
 */
data class ListOffersDto(
    val totalHits: Int, @b_2("offers") val listOffers: List<OfferDto>
)
