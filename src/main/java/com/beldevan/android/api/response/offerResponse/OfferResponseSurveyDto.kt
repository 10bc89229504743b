/*
 * Gson model of one survey question: a label, a numeric type read from questionType, the answer
 * choices, and an optional explanation.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

data class OfferResponseSurveyDto(
    @SerializedName("label")
    val label: String,
    @SerializedName("questionType")
    val surveyType: Int,
    @SerializedName("responses")
    val items: List<OfferResponseSurveyResponseDto>,
    @SerializedName("explanation")
    val explanation: String?
)
