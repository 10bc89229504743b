package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName as b_2

/**
 * Annotated strings run "0" to "3" in declaration order, with UNKNOWN taking "0".
 */
enum class RedirectOfferResponseFollowUpTypeDto {
    @b_2("0")
    UNKNOWN,

    @b_2("1")
    RESPONSE_DETAIL,

    @b_2("2")
    BOUNCE_MULTI_APPLY,

    @b_2("3")
    RECRUITED
}
