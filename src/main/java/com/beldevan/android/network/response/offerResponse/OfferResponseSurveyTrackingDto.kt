/*
 * Holds optional tracking for a survey response, read from the eventName and eventInfo keys, each
 * of which may be null.
 */
package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName

data class OfferResponseSurveyTrackingDto(
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("eventInfo")
    val eventInfo: String?
)
