/*
 * Offer publication state, decoded by Gson from codes "0" (PAUSED) to "3" (DELETED_SEO).
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

enum class OfferPublicationStatus {
    @SerializedName("0")
    PAUSED,
    @SerializedName("1")
    ONLINE,
    @SerializedName("2")
    DELETED,
    @SerializedName("3")
    DELETED_SEO
}
