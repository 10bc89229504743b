package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Defaults give an empty list and zero total when arguments are omitted.
 */
data class ListOfferResponsesDto(
    @field:FieldKey("offerResponses") val listOfferResponses: List<OfferResponseDto> = listOf(),
    @field:FieldKey("nbResults") val totalHits: Int = 0
)
