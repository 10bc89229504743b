package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Codes run from "-1" for UNKNOWN through "7", each held as a string.
 */
enum class OfferResponseStatusDto {
    @FieldKey("-1")
    UNKNOWN,
    @FieldKey("0")
    PENDING,
    @FieldKey("1")
    SENT,
    @FieldKey("2")
    SEEN_BY_RECRUITER,
    @FieldKey("3")
    INTERVIEW_PLANNED,
    @FieldKey("4")
    RECRUITED,
    @FieldKey("5")
    REJECTED,
    @FieldKey("6")
    ERROR,
    @FieldKey("7")
    ABORTED
}
