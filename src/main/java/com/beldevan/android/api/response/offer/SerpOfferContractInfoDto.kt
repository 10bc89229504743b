package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

import java.time.LocalDateTime

/// Başlangıç ve bitiş tarihleri ile sözleşme bilgilerini barındıran model.
data class SerpOfferContractInfoDto(
    /// Başlangıç tarihi.
    @b_2("beginDate") val beginDate: LocalDateTime?,
    /// Bitiş tarihi.
    @b_2("endDate") val endDate: LocalDateTime?,
    /// Süre değeri.
    @b_2("durationValue") val durationValue: Int?,
    /// Süre birimi.
    @b_2("durationUnit") val durationUnit: ContractDurationUnitDto?,
    /// Çalışma zamanı.
    @b_2("shift") val shift: ContractShiftDto?,
    /// Kontrat türü.
    @b_2("contractType") val contractType: String?,
    /// Evden çalışma seçeneği var mı?
    @b_2("telework") val telework: String?,
    /// Yarı zamanlı çalışma seçeneği var mı?
    @b_2("partTime") val partTime: String?
)
