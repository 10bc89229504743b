/*
 * Redirection origins mapped by Gson from codes 0 to 2, with value repeating each code.
 */
package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName

enum class RedirectionOriginDto(val value: Int) {
    @SerializedName("0")
    BELDEVAN(0),

    @SerializedName("1")
    EMAILING(1),

    @SerializedName("2")
    EXTRANET(2)
}
