package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

/// İlana cevap verme flow'ları.
enum class TypeResponseDto(val value: Int) {
    /// Hiçbiri.
    @SerializedName("0")
    NONE(0),
    /// İlan üzerindeki form ile cevap verme.
    @SerializedName("1")
    FORM(1),
    /// Bir url'ye yönlendirme ile cevap verme.
    @SerializedName("2")
    URL(2),
    /// Bir ATS üzerinden cevap verme.
    @SerializedName("3")
    ATS(3),
    /// Smart apply ile cevap verme.
    @SerializedName("4")
    SMART_APPLY(4),
    /// Bir non web üzerinden cevap verme.
    @SerializedName("5")
    NON_WEB(5),
    /// Smart apply v2 ile cevap verme.
    @SerializedName("6")
    SMART_APPLY_V2(6),
    /// Akışlar üzerinden cevap verme.
    @SerializedName("7")
    FLUX(7),
    /// Bir url'ye ve formu göstererek yönlendirme ile cevap verme.
    @SerializedName("8")
    URL_WITH_FORM(8)
}
