package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName

import com.beldevan.android.core.models.response.OfferResponseStatus

import java.time.LocalDateTime

/**
 * Unlike status, date carries no SerializedName annotation. Both fields are non-null.
 */
data class OfferResponseHistoryEventDTO(
    @SerializedName("offerResponseMetaStatus") val status: OfferResponseStatus,
    val date: LocalDateTime
)
