package com.beldevan.android.api.response.offer

/// İlan ücret bilgisi.
data class SalaryRangeDto(
    /// Para birimi.
    val currency: String? = "",
    /// Ücret dönemi.
    val period: SalaryPeriodDto? = SalaryPeriodDto.NONE,
    /// Bu bilginin gösterim için kullanılıp kullanılamayacağı bilgisi.
    val displayable: Boolean? = false,
    /// En düşük ücret.
    val min: Int? = 0,
    /// En fazla ücret.
    val max: Int? = 0
)
