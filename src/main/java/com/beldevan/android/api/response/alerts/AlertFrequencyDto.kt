package com.beldevan.android.api.response.alerts

import com.google.gson.annotations.SerializedName as b_2

/**
 * DAILY carries the tag "0" and WEEKLY "1"; reordering the constants leaves these tags unchanged.
 */
enum class AlertFrequencyDto {
  @b_2("0") DAILY,
  @b_2("1") WEEKLY,
}
