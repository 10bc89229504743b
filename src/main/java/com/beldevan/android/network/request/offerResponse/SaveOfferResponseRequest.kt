/*
 * When Gson serializes this, offerResponseId is written under the JSON key idOfferResponse, and
 * candidatureResponseType keeps its own name.
 */
package com.beldevan.android.network.request.offerResponse

import com.google.gson.annotations.SerializedName

data class SaveOfferResponseRequest(
    @SerializedName("idOfferResponse")
    val offerResponseId: Int,
    @SerializedName("candidatureResponseType")
    val candidatureResponseType: Int,
)
