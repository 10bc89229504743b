package com.beldevan.android.api.response.offerResponse

import serialization.FieldKey

import java.time.LocalDateTime

/**
 * Unlike status, date carries no FieldKey; neither may be null.
 */
data class OfferResponseHistoryEventDTO(
    @field:FieldKey("offerResponseMetaStatus") val status: OfferResponseStatusDto,
    val date: LocalDateTime
)
