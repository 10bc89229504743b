/*
 * Maps the numeric action codes "0" to "4" in offer-response JSON onto constants through Gson.
 */
package com.beldevan.android.core.models.response

import com.google.gson.annotations.SerializedName

enum class OfferResponseRequestedAction {
    @SerializedName("0") WITHOUT_ACTION,
    @SerializedName("1") LINK_TO_RECRUITER_WEBSITE,
    @SerializedName("2") UPDATE_RESUME_ATS,
    @SerializedName("3") UPDATE_RESUME_MARVIN,
    @SerializedName("4") UPDATE_METADATA_AND_RESUME;

    /**
     * Only the two UPDATE_RESUME_* values count; UPDATE_METADATA_AND_RESUME gives false.
     */
    fun hasResumeError(): Boolean {
        return this == UPDATE_RESUME_ATS || this == UPDATE_RESUME_MARVIN
    }
}
