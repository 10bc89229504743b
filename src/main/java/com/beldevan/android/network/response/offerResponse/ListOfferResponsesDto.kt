/*
 * Holds a Gson-parsed list of offer responses and the total result count from "nbResults".
 */
package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName

data class ListOfferResponsesDto(
    @SerializedName("offerResponses")
    val listOfferResponses : List<OfferResponseDto> = listOf(),
    @SerializedName("nbResults")
    val totalHits : Int = 0
)
