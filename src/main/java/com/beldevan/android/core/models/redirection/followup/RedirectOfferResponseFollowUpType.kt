package com.beldevan.android.core.models.redirection.followup

import com.google.gson.annotations.SerializedName as FieldKey

enum class RedirectOfferResponseFollowUpType {
    /**
     * UNKNOWN takes key 0, and the real follow-up kinds start at 1.
     */
    @FieldKey("0") UNKNOWN,
    @FieldKey("1") RESPONSE_DETAIL,
    @FieldKey("2") BOUNCE_MULTI_APPLY,
    @FieldKey("3") RECRUITED
}
