/*
 * Gson reads and writes the frequency as the strings "0" or "1".
 */
package com.beldevan.android.api.response.alerts

import com.google.gson.annotations.SerializedName

enum class AlertFrequencyDto {
  @SerializedName("0") DAILY,
  @SerializedName("1") WEEKLY,
}
