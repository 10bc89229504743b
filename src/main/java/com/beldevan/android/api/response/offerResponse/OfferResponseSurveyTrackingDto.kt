package com.beldevan.android.api.response.offerResponse

import W5.b_2

/**
 * Both fields are nullable independently, so either can be absent without the other.
 */
data class OfferResponseSurveyTrackingDto(
    @b_2("eventName")
    val eventName: String?,
    @b_2("eventInfo")
    val eventInfo: String?
)
