package com.beldevan.android.network.response.redirection

import com.google.gson.annotations.SerializedName as b_2

import com.beldevan.android.core.models.redirection.survey.SurveyAnswer
import com.beldevan.android.core.models.redirection.survey.SurveyAnswerType
import com.beldevan.android.network.response.bounce.GetBounceSelveNixResponse

/**
 * Every field is nullable. Property bounceSelveNix is annotated with "bounce", not its own name.
 */
data class RedirectAfterSurveyDto(
    @b_2("idOfferResponse")
    val idOfferResponse: Int?,
    @b_2("surveyAnswer")
    val surveyAnswer: SurveyAnswer?,
    @b_2("surveyAnswerType")
    val surveyAnswerType: SurveyAnswerType?,
    @b_2("bounce")
    val bounceSelveNix: GetBounceSelveNixResponse?,
)
