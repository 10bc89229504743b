package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

enum class OfferPublicationStatusDto {
    @b_2("0")
    PAUSED,

    @b_2("1")
    ONLINE,

    @b_2("2")
    DELETED,

    @b_2("3")
    DELETED_SEO,
}
