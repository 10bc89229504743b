/*
 * Pairs a total hit count with a list of offers, which Gson reads from the "offers" key.
 */
package com.beldevan.android.network.response.offer

import com.google.gson.annotations.SerializedName

data class ListOffersDto(
    val totalHits: Int, @SerializedName("offers") val listOffers: List<OfferDto>
)
