package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * listOffers is non-null, and totalHits is a separate count from that list's size.
 */
data class ListOffersDto(
    val totalHits: Int,
    @b_2("offers")
    val listOffers: List<SerpOfferDto>
)
