package com.beldevan.android.api.request.offerResponse

import com.google.gson.annotations.SerializedName

/**
 * Request DTO for saving a response to an offer
 */
data class SaveOfferResponseRequest(
    @SerializedName("idOfferResponse")
    val offerResponseId: Int,
    @SerializedName("candidatureResponseType")
    val candidatureResponseType: Int
)
