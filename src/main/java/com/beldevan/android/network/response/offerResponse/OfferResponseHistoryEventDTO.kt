package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

import com.beldevan.android.core.models.response.OfferResponseStatus

import java.time.LocalDateTime

/**
 * Unlike status, date carries no b_2 annotation. Both fields are non-null.
 */
data class OfferResponseHistoryEventDTO(
    @b_2("offerResponseMetaStatus") val status: OfferResponseStatus,
    val date: LocalDateTime
)
