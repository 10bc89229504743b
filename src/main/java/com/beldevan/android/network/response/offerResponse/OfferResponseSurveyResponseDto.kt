/*
 * Holds one survey response that Gson parses from the label, responseType and tracking keys, where
 * tracking may be absent.
 */
package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName

data class OfferResponseSurveyResponseDto(
    @SerializedName("label")
    val label: String,
    @SerializedName("responseType")
    val responseType: Int,
    @SerializedName("tracking")
    val tracking: OfferResponseSurveyTrackingDto?
)
