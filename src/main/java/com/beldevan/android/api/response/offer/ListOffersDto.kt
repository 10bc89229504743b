/*
 * Pairs a total hit count with the offers decoded from the JSON "offers" array.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

data class ListOffersDto(
    val totalHits: Int,
    @SerializedName("offers")
    val listOffers: List<SerpOfferDto>
)
