package com.beldevan.android.api.request.bounce

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant is tagged through b_2 with a string equal to its ordinal, "0" to "14", so
 * reordering constants breaks that match.
 */
enum class BounceOriginDto {
    @b_2("0")
    NONE,
    @b_2("1")
    RESPONSE_OFFER,
    @b_2("2")
    MULTI_RESPONSE_OFFER,
    @b_2("3")
    MULTI_SILO_RESPONSE_OFFER,
    @b_2("4")
    ALERT_CREATION,
    @b_2("5")
    OPTIN_CV,
    @b_2("6")
    DEPOT_CV,
    @b_2("7")
    VALIDATION,
    @b_2("8")
    VALIDATION_CV,
    @b_2("9")
    FAILED,
    @b_2("10")
    RESPONSE_OFFER_URL,
    @b_2("11")
    SURVEY,
    @b_2("12")
    MULTI_APPLY,
    @b_2("13")
    ONE_CLICK,
    @b_2("14")
    RESPONSE_OFFER_WITHOUT_CV,
}
