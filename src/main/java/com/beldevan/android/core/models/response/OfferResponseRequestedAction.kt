package com.beldevan.android.core.models.response

import com.google.gson.annotations.SerializedName as FieldKey

enum class OfferResponseRequestedAction {
    @FieldKey("0") WITHOUT_ACTION,
    @FieldKey("1") LINK_TO_RECRUITER_WEBSITE,
    @FieldKey("2") UPDATE_RESUME_ATS,
    @FieldKey("3") UPDATE_RESUME_MARVIN,
    @FieldKey("4") UPDATE_METADATA_AND_RESUME;

    /**
     * UPDATE_METADATA_AND_RESUME is not counted as a resume error here.
     */
    fun hasResumeError(): Boolean {
        return this == UPDATE_RESUME_ATS || this == UPDATE_RESUME_MARVIN
    }
}
