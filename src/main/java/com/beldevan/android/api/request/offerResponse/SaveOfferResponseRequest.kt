package com.beldevan.android.api.request.offerResponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request DTO for saving a response to an offer
 */
data class SaveOfferResponseRequest(
    @b_2("idOfferResponse")
    val offerResponseId: Int,
    @b_2("candidatureResponseType")
    val candidatureResponseType: Int
)
