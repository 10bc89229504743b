package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Each action is tagged with its numeric code "0" to "4" as a string.
 */
enum class OfferResponseRequestedActionDto {
    @FieldKey("0")
    WITHOUT_ACTION,
    @FieldKey("1")
    LINK_TO_RECRUITER_WEBSITE,
    @FieldKey("2")
    UPDATE_RESUME_ATS,
    @FieldKey("3")
    UPDATE_RESUME_MARVIN,
    @FieldKey("4")
    UPDATE_METADATA_AND_RESUME
}
