package com.beldevan.android.api.request.bounce

import com.google.gson.annotations.SerializedName

/**
 * Each constant is tagged through SerializedName with a string equal to its ordinal, "0" to "14", so
 * reordering constants breaks that match.
 */
enum class BounceOriginDto {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    RESPONSE_OFFER,
    @SerializedName("2")
    MULTI_RESPONSE_OFFER,
    @SerializedName("3")
    MULTI_SILO_RESPONSE_OFFER,
    @SerializedName("4")
    ALERT_CREATION,
    @SerializedName("5")
    OPTIN_CV,
    @SerializedName("6")
    DEPOT_CV,
    @SerializedName("7")
    VALIDATION,
    @SerializedName("8")
    VALIDATION_CV,
    @SerializedName("9")
    FAILED,
    @SerializedName("10")
    RESPONSE_OFFER_URL,
    @SerializedName("11")
    SURVEY,
    @SerializedName("12")
    MULTI_APPLY,
    @SerializedName("13")
    ONE_CLICK,
    @SerializedName("14")
    RESPONSE_OFFER_WITHOUT_CV,
}
