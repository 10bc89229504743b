/*
 * Alert frequency that Gson reads and writes as "0" for daily or "1" for weekly.
 */
package com.beldevan.android.core.models.alerts

import com.google.gson.annotations.SerializedName

enum class AlertFrequency {
    @SerializedName("0") DAILY,
    @SerializedName("1") WEEKLY
}
