package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * tracking is nullable, so a response can come with no tracking data at all.
 */
data class OfferResponseSurveyResponseDto(
    @b_2("label")
    val label: String,
    @b_2("responseType")
    val responseType: Int,
    @b_2("tracking")
    val tracking: OfferResponseSurveyTrackingDto?
)
