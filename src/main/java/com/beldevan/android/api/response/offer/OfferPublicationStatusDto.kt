/*
 * Gives Gson the string values in JSON that stand for each publication status.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

enum class OfferPublicationStatusDto {
    /**
     * Gson matches the JSON value "0" to PAUSED; a value that matches no constant deserializes to
     * null.
     */
    @SerializedName("0")
    PAUSED,

    @SerializedName("1")
    ONLINE,

    @SerializedName("2")
    DELETED,

    @SerializedName("3")
    DELETED_SEO,
}
