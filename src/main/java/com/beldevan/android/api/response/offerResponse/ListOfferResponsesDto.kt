/*
 * Gson model pairing a list of offer responses with the nbResults total.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing keys give an empty list and zero.
 */
data class ListOfferResponsesDto(
    @field:SerializedName("offerResponses") val listOfferResponses: List<OfferResponseDto> = listOf(),
    @field:SerializedName("nbResults") val totalHits: Int = 0
)
