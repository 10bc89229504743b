/*
 * Gson-parsed survey question with its label, an integer question type and its list of responses.
 */
package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName

data class OfferResponseSurveyDto(
    @SerializedName("label") val label : String,
    @SerializedName("questionType") val surveyType : Int,
    @SerializedName("responses") val items : List<OfferResponseSurveyResponseDto>
)
