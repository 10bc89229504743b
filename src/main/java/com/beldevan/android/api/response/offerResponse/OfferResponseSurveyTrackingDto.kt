package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable independently, so either can be absent without the other.
 */
data class OfferResponseSurveyTrackingDto(
    @b_2("eventName")
    val eventName: String?,
    @b_2("eventInfo")
    val eventInfo: String?
)
