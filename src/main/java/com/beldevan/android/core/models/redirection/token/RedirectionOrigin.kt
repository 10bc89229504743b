package com.beldevan.android.core.models.redirection.token

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys 0 to 2 are value written as a decimal string.
 */
enum class RedirectionOrigin(val value: Int) {
    @FieldKey("0")
    BELDEVAN(0),
    @FieldKey("1")
    EMAILING(1),
    @FieldKey("2")
    EXTRANET(2)
}
