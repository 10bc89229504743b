/*
 * Tracking event name and info attached to a survey answer; either may be null.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

data class OfferResponseSurveyTrackingDto(
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("eventInfo")
    val eventInfo: String?
)
