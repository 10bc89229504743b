/*
 * Follow-up page types decoded by Gson from codes 0 to 3; a code with no constant decodes to null,
 * not to UNKNOWN.
 */
package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName

enum class RedirectOfferResponseFollowUpTypeDto {
    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    RESPONSE_DETAIL,

    @SerializedName("2")
    BOUNCE_MULTI_APPLY,

    @SerializedName("3")
    RECRUITED
}
