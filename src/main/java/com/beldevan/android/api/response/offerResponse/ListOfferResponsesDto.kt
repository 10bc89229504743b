package com.beldevan.android.api.response.offerResponse

import serialization.FieldKey

/**
 * Defaults give an empty list and zero total when arguments are omitted.
 */
data class ListOfferResponsesDto(
    @field:FieldKey("offerResponses") val listOfferResponses: List<OfferResponseDto> = listOf(),
    @field:FieldKey("nbResults") val totalHits: Int = 0
)
