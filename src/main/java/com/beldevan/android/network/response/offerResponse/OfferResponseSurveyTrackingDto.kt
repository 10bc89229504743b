package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so either may be absent independently.
 */
data class OfferResponseSurveyTrackingDto(
    @b_2("eventName")
    val eventName: String?,
    @b_2("eventInfo")
    val eventInfo: String?
)
