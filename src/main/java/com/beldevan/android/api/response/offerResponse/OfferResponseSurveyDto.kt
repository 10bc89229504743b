package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * surveyType is annotated "questionType", not its own name, and only explanation may be null.
 */
data class OfferResponseSurveyDto(
    @b_2("label")
    val label: String,
    @b_2("questionType")
    val surveyType: Int,
    @b_2("responses")
    val items: List<OfferResponseSurveyResponseDto>,
    @b_2("explanation")
    val explanation: String?
)
