/*
 * Maps the response codes "0" to "11" onto constants through Gson. They come as three answers per
 * question, in code order: finalized, finalized with smart apply, been contacted, and feedback. A
 * code outside this range has no constant, and Gson reads it as null.
 */
package com.beldevan.android.core.models.response

import com.google.gson.annotations.SerializedName

enum class OfferResponseResponseType {
    @SerializedName(value = "0") HAVE_YOU_FINALIZED_YES,
    @SerializedName(value = "1") HAVE_YOU_FINALIZED_NOT_YET,
    @SerializedName(value = "2") HAVE_YOU_FINALIZED_WONT,
    @SerializedName(value = "3") HAVE_YOU_FINALIZED_SMART_APPLY_YES,
    @SerializedName(value = "4") HAVE_YOU_FINALIZED_SMART_APPLY_NOT_YET,
    @SerializedName(value = "5") HAVE_YOU_FINALIZED_SMART_APPLY_WONT,
    @SerializedName(value = "6") HAVE_YOU_BEEN_CONTACTED_YES_INTERVIEW_PLANNED,
    @SerializedName(value = "7") HAVE_YOU_BEEN_CONTACTED_NO,
    @SerializedName(value = "8") HAVE_YOU_BEEN_CONTACTED_DECLINED,
    @SerializedName(value = "9") DID_YOU_HAVE_FEEDBACK_RECRUITED,
    @SerializedName(value = "10") DID_YOU_HAVE_FEEDBACK_DECLINED,
    @SerializedName(value = "11") DID_YOU_HAVE_FEEDBACK_NOT_YET,
}
