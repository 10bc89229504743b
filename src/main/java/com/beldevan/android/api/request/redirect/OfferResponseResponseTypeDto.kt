package com.beldevan.android.api.request.redirect

import com.google.gson.annotations.SerializedName as b_2

/**
 * Tags run "0" to "11" in declaration order. Keep each constant's tag unchanged when adding or
 * reordering constants.
 */
enum class OfferResponseResponseTypeDto {
    @b_2("0")
    HAVE_YOU_FINALIZED_YES,

    @b_2("1")
    HAVE_YOU_FINALIZED_NOT_YET,

    @b_2("2")
    HAVE_YOU_FINALIZED_WONT,

    @b_2("3")
    HAVE_YOU_FINALIZED_SMART_APPLY_YES,

    @b_2("4")
    HAVE_YOU_FINALIZED_SMART_APPLY_NOT_YET,

    @b_2("5")
    HAVE_YOU_FINALIZED_SMART_APPLY_WONT,

    @b_2("6")
    HAVE_YOU_BEEN_CONTACTED_YES_INTERVIEW_PLANNED,

    @b_2("7")
    HAVE_YOU_BEEN_CONTACTED_NO,

    @b_2("8")
    HAVE_YOU_BEEN_CONTACTED_DECLINED,

    @b_2("9")
    DID_YOU_HAVE_FEEDBACK_RECRUITED,

    @b_2("10")
    DID_YOU_HAVE_FEEDBACK_DECLINED,

    @b_2("11")
    DID_YOU_HAVE_FEEDBACK_NOT_YET,
}
