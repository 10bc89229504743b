package com.beldevan.android.core.models.response

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * UNKNOWN is keyed as "-1"; every other status keeps its numeric code.
 */
enum class OfferResponseStatus {
    @FieldKey("-1") UNKNOWN,
    @FieldKey("0") PENDING,
    @FieldKey("1") SENT,
    @FieldKey("2") SEEN_BY_RECRUITER,
    @FieldKey("3") INTERVIEW_PLANNED,
    @FieldKey("4") RECRUITED,
    @FieldKey("5") REJECTED,
    @FieldKey("6") ERROR,
    @FieldKey("7") ABORTED
}
