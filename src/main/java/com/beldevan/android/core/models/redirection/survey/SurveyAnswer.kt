/*
 * Gson reads the strings "1" to "3" as these survey answers, and value holds the same number.
 */
package com.beldevan.android.core.models.redirection.survey

import com.google.gson.annotations.SerializedName

enum class SurveyAnswer(val value: Int) {
    @SerializedName("1") YES(1),
    @SerializedName("2") NO(2),
    @SerializedName("3") ALREADY_ANSWERED(3)
}
