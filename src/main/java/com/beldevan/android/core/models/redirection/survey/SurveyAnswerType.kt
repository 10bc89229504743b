package com.beldevan.android.core.models.redirection.survey

import com.google.gson.annotations.SerializedName as b_2

/**
 * Numbering starts at 0 here, unlike SurveyAnswer; annotation strings mirror each value.
 */
enum class SurveyAnswerType(val value: Int) {
    @b_2("0") CONTACTED(0),
    @b_2("1") RECRUITED(1),
    @b_2("2") UNKNOWN(2)
}
