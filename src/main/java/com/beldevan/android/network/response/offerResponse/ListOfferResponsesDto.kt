package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields have defaults, an empty list and 0, so the class can be built with no arguments.
 */
data class ListOfferResponsesDto(
    @b_2("offerResponses")
    val listOfferResponses : List<OfferResponseDto> = listOf(),
    @b_2("nbResults")
    val totalHits : Int = 0
)
