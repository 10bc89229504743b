/*
 * Wraps offer search results: the total hit count, the offers and an optional estimated-salary
 * command.
 */
package com.beldevan.android.api.response.search

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.offer.SerpOfferDto

data class ListOffersWithSalaryCommandDto(
    val totalHits: Int,
    @SerializedName("offers")
    val listOffers: List<SerpOfferDto>,
    val estimatedSalarySearchCommand: EstimatedSalaryCommandDto?
)
