/*
 * Maps requestedAction codes 0 to 4 to named actions. Gson matches the code's text, so an unlisted
 * code decodes to null.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

enum class OfferResponseRequestedActionDto {
    @SerializedName("0")
    WITHOUT_ACTION,
    @SerializedName("1")
    LINK_TO_RECRUITER_WEBSITE,
    @SerializedName("2")
    UPDATE_RESUME_ATS,
    @SerializedName("3")
    UPDATE_RESUME_MARVIN,
    @SerializedName("4")
    UPDATE_METADATA_AND_RESUME
}
