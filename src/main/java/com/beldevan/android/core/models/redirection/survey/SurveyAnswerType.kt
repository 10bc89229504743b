/*
 * Gson reads the strings "0" to "2" as these answer types, and value holds the same number.
 */
package com.beldevan.android.core.models.redirection.survey

import com.google.gson.annotations.SerializedName

enum class SurveyAnswerType(val value: Int) {
    @SerializedName("0") CONTACTED(0),
    @SerializedName("1") RECRUITED(1),
    @SerializedName("2") UNKNOWN(2)
}
