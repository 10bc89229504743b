/*
 * Maps metaStatus codes -1 to 7 to response states, for both the current status and each history
 * event.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

enum class OfferResponseStatusDto {
    /**
     * Codes outside -1 to 7 still decode to null, not UNKNOWN.
     */
    @SerializedName("-1")
    UNKNOWN,
    @SerializedName("0")
    PENDING,
    @SerializedName("1")
    SENT,
    @SerializedName("2")
    SEEN_BY_RECRUITER,
    @SerializedName("3")
    INTERVIEW_PLANNED,
    @SerializedName("4")
    RECRUITED,
    @SerializedName("5")
    REJECTED,
    @SerializedName("6")
    ERROR,
    @SerializedName("7")
    ABORTED
}
