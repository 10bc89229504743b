/*
 * Origin of a redirection, decoded by Gson from codes "0" to "2", with value repeating the code.
 */
package com.beldevan.android.core.models.redirection.token

import com.google.gson.annotations.SerializedName

enum class RedirectionOrigin(val value: Int) {
    @SerializedName("0")
    BELDEVAN(0),
    @SerializedName("1")
    EMAILING(1),
    @SerializedName("2")
    EXTRANET(2)
}
