package com.beldevan.android.core.models.alerts

import W5.b_2

/**
 * Each constant carries a fixed code string that does not change if constants are renamed or
 * reordered.
 */
enum class AlertFrequency {
    @b_2("0") DAILY,
    @b_2("1") WEEKLY
}
