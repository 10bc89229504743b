package com.beldevan.android.api.request.redirect

import com.google.gson.annotations.SerializedName

/**
 * uniqueId carries no SerializedName tag, unlike the two other properties.
 */
data class GetOfferResponseFollowUpRequest(
    @SerializedName("offerResponseId")
    val responseId: Int,
    @SerializedName("offerResponseResponseType")
    val responseType: OfferResponseResponseTypeDto,
    val uniqueId: String
)
