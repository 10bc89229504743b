package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

/**
 * Unlike status, date carries no SerializedName; neither may be null.
 */
data class OfferResponseHistoryEventDTO(
    @field:SerializedName("offerResponseMetaStatus") val status: OfferResponseStatusDto,
    val date: LocalDateTime
)
