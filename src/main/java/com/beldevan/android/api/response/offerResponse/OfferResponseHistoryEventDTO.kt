package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as FieldKey

import java.time.LocalDateTime

/**
 * Unlike status, date carries no FieldKey; neither may be null.
 */
data class OfferResponseHistoryEventDTO(
    @field:FieldKey("offerResponseMetaStatus") val status: OfferResponseStatusDto,
    val date: LocalDateTime
)
