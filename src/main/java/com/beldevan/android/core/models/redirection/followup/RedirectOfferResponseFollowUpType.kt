/*
 * Kind of follow-up target in a redirection, decoded by Gson from codes "0" to "3".
 */
package com.beldevan.android.core.models.redirection.followup

import com.google.gson.annotations.SerializedName

enum class RedirectOfferResponseFollowUpType {
    @SerializedName("0") UNKNOWN,
    @SerializedName("1") RESPONSE_DETAIL,
    @SerializedName("2") BOUNCE_MULTI_APPLY,
    @SerializedName("3") RECRUITED
}
