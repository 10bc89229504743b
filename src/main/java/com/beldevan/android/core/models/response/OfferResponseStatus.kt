/*
 * Maps the status codes "-1" to "7" onto constants through Gson; UNKNOWN is only the "-1" entry,
 * so a missing or unlisted code reads as null, not UNKNOWN.
 */
package com.beldevan.android.core.models.response

import com.google.gson.annotations.SerializedName

enum class OfferResponseStatus {
    @SerializedName("-1") UNKNOWN,
    @SerializedName("0") PENDING,
    @SerializedName("1") SENT,
    @SerializedName("2") SEEN_BY_RECRUITER,
    @SerializedName("3") INTERVIEW_PLANNED,
    @SerializedName("4") RECRUITED,
    @SerializedName("5") REJECTED,
    @SerializedName("6") ERROR,
    @SerializedName("7") ABORTED
}
