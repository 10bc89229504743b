package com.beldevan.android.core.models.alerts

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant carries a fixed code string that does not change if constants are renamed or
 * reordered.
 */
enum class AlertFrequency {
    @b_2("0") DAILY,
    @b_2("1") WEEKLY
}
