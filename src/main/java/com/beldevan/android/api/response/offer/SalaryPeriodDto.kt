package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

/// İlan ücret dönemi.
enum class SalaryPeriodDto(val value: String) {
    /// Yıllık.
    @SerializedName("1")
    YEAR("1"),
    /// Aylık.
    @SerializedName("2")
    MONTH("2"),
    /// Haftalık.
    @SerializedName("3")
    WEEK("3"),
    /// Günlük.
    @SerializedName("4")
    DAY("4"),
    /// Saatlik.
    @SerializedName("5")
    HOUR("5"),
    /// Yok.
    NONE("")
}
