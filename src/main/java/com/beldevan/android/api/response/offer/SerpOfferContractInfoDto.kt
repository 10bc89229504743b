package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

/// Başlangıç ve bitiş tarihleri ile sözleşme bilgilerini barındıran model.
data class SerpOfferContractInfoDto(
    /// Başlangıç tarihi.
    @SerializedName("beginDate") val beginDate: LocalDateTime?,
    /// Bitiş tarihi.
    @SerializedName("endDate") val endDate: LocalDateTime?,
    /// Süre değeri.
    @SerializedName("durationValue") val durationValue: Int?,
    /// Süre birimi.
    @SerializedName("durationUnit") val durationUnit: ContractDurationUnitDto?,
    /// Çalışma zamanı.
    @SerializedName("shift") val shift: ContractShiftDto?,
    /// Kontrat türü.
    @SerializedName("contractType") val contractType: String?,
    /// Evden çalışma seçeneği var mı?
    @SerializedName("telework") val telework: String?,
    /// Yarı zamanlı çalışma seçeneği var mı?
    @SerializedName("partTime") val partTime: String?
)
