package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only tracking is nullable; label and responseType are declared non-null.
 */
data class OfferResponseSurveyResponseDto(
    @b_2("label")
    val label: String,
    @b_2("responseType")
    val responseType: Int,
    @b_2("tracking")
    val tracking: OfferResponseSurveyTrackingDto?
)
