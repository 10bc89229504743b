package com.beldevan.android.network.response.redirection

import com.google.gson.annotations.SerializedName

import com.beldevan.android.core.models.redirection.survey.SurveyAnswer
import com.beldevan.android.core.models.redirection.survey.SurveyAnswerType
import com.beldevan.android.network.response.bounce.GetBounceSelveNixResponse

/**
 * Every field is nullable. Property bounceSelveNix is annotated with "bounce", not its own name.
 */
data class RedirectAfterSurveyDto(
    @SerializedName("idOfferResponse")
    val idOfferResponse: Int?,
    @SerializedName("surveyAnswer")
    val surveyAnswer: SurveyAnswer?,
    @SerializedName("surveyAnswerType")
    val surveyAnswerType: SurveyAnswerType?,
    @SerializedName("bounce")
    val bounceSelveNix: GetBounceSelveNixResponse?,
)
