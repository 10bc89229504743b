package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName as b_2

/**
 * value matches each entry's annotation string: 0, 1 and 2.
 */
enum class RedirectionOriginDto(val value: Int) {
    @b_2("0")
    BELDEVAN(0),

    @b_2("1")
    EMAILING(1),

    @b_2("2")
    EXTRANET(2)
}
