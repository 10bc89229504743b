/*
 * Lists twelve follow-up answers; Gson writes and reads each constant as its annotated number
 * inside a JSON string, such as "3", rather than by name.
 */
package com.beldevan.android.api.request.redirect

import com.google.gson.annotations.SerializedName

enum class OfferResponseResponseTypeDto {
    /**
     * Wire values come from these annotations, not from ordinals; here they match the declaration
     * order, 0 to 11.
     */
    @SerializedName("0")
    HAVE_YOU_FINALIZED_YES,

    @SerializedName("1")
    HAVE_YOU_FINALIZED_NOT_YET,

    @SerializedName("2")
    HAVE_YOU_FINALIZED_WONT,

    @SerializedName("3")
    HAVE_YOU_FINALIZED_SMART_APPLY_YES,

    @SerializedName("4")
    HAVE_YOU_FINALIZED_SMART_APPLY_NOT_YET,

    @SerializedName("5")
    HAVE_YOU_FINALIZED_SMART_APPLY_WONT,

    @SerializedName("6")
    HAVE_YOU_BEEN_CONTACTED_YES_INTERVIEW_PLANNED,

    @SerializedName("7")
    HAVE_YOU_BEEN_CONTACTED_NO,

    @SerializedName("8")
    HAVE_YOU_BEEN_CONTACTED_DECLINED,

    @SerializedName("9")
    DID_YOU_HAVE_FEEDBACK_RECRUITED,

    @SerializedName("10")
    DID_YOU_HAVE_FEEDBACK_DECLINED,

    @SerializedName("11")
    DID_YOU_HAVE_FEEDBACK_NOT_YET,
}
