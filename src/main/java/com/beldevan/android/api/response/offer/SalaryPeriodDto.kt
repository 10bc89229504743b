package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/// İlan ücret dönemi.
enum class SalaryPeriodDto(val value: String) {
    /// Yıllık.
    @b_2("1")
    YEAR("1"),
    /// Aylık.
    @b_2("2")
    MONTH("2"),
    /// Haftalık.
    @b_2("3")
    WEEK("3"),
    /// Günlük.
    @b_2("4")
    DAY("4"),
    /// Saatlik.
    @b_2("5")
    HOUR("5"),
    /// Yok.
    NONE("")
}
