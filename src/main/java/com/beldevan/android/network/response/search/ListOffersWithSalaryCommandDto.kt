/*
 * Pairs an offer list, a total hit count and an optional salary command.
 */
package com.beldevan.android.network.response.search

import com.google.gson.annotations.SerializedName

import com.beldevan.android.network.response.offer.OfferDto

data class ListOffersWithSalaryCommandDto(
    val totalHits: Int,

    @field:SerializedName("offers")
    val listOffers: List<OfferDto>,
    val estimatedSalarySearchCommand: EstimatedSalaryCommandDto?
)
