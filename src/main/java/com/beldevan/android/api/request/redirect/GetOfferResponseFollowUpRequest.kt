package com.beldevan.android.api.request.redirect

import com.google.gson.annotations.SerializedName as b_2

/**
 * uniqueId carries no b_2 tag, unlike the two other properties.
 */
data class GetOfferResponseFollowUpRequest(
    @b_2("offerResponseId")
    val responseId: Int,
    @b_2("offerResponseResponseType")
    val responseType: OfferResponseResponseTypeDto,
    val uniqueId: String
)
