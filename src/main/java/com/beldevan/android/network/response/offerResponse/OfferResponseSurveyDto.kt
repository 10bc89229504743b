package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-null with no defaults. surveyType is a plain Int.
 */
data class OfferResponseSurveyDto(
    @b_2("label") val label : String,
    @b_2("questionType") val surveyType : Int,
    @b_2("responses") val items : List<OfferResponseSurveyResponseDto>
)
