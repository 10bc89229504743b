/*
 * Salary period codes for Gson; NONE has no annotation, so Gson maps it by its name "NONE", not by
 * its value.
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

enum class SalaryPeriod(val value: String) {
    @SerializedName("1")
    YEAR("1"),
    @SerializedName("2")
    MONTH("2"),
    @SerializedName("3")
    WEEK("3"),
    @SerializedName("4")
    DAY("4"),
    @SerializedName("5")
    HOUR("5"),
    NONE("")
}
