package com.beldevan.android.core.models.response

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Each constant is keyed by its numeric code, so the codes must stay stable.
 */
enum class OfferResponseResponseType {
    /**
     * Codes run from 0 to 11, in three groups of three for finalized, then three each for
     * contacted and feedback.
     */
    @FieldKey(value = "0") HAVE_YOU_FINALIZED_YES,
    @FieldKey(value = "1") HAVE_YOU_FINALIZED_NOT_YET,
    @FieldKey(value = "2") HAVE_YOU_FINALIZED_WONT,
    @FieldKey(value = "3") HAVE_YOU_FINALIZED_SMART_APPLY_YES,
    @FieldKey(value = "4") HAVE_YOU_FINALIZED_SMART_APPLY_NOT_YET,
    @FieldKey(value = "5") HAVE_YOU_FINALIZED_SMART_APPLY_WONT,
    @FieldKey(value = "6") HAVE_YOU_BEEN_CONTACTED_YES_INTERVIEW_PLANNED,
    @FieldKey(value = "7") HAVE_YOU_BEEN_CONTACTED_NO,
    @FieldKey(value = "8") HAVE_YOU_BEEN_CONTACTED_DECLINED,
    @FieldKey(value = "9") DID_YOU_HAVE_FEEDBACK_RECRUITED,
    @FieldKey(value = "10") DID_YOU_HAVE_FEEDBACK_DECLINED,
    @FieldKey(value = "11") DID_YOU_HAVE_FEEDBACK_NOT_YET,
}
