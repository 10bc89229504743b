package com.beldevan.android.core.models.redirection.survey

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each annotation string matches the constructor value; keep both equal when adding entries.
 */
enum class SurveyAnswer(val value: Int) {
    @b_2("1") YES(1),
    @b_2("2") NO(2),
    @b_2("3") ALREADY_ANSWERED(3)
}
