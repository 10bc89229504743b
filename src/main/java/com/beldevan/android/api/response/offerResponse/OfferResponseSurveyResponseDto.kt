/*
 * Gson model of one answer choice in a survey question, with a numeric type and optional tracking
 * data.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

data class OfferResponseSurveyResponseDto(
    @SerializedName("label")
    val label: String,
    @SerializedName("responseType")
    val responseType: Int,
    @SerializedName("tracking")
    val tracking: OfferResponseSurveyTrackingDto?
)
