/*
 * Lists bounce actions, which Gson maps to and from numeric string codes.
 */
package com.beldevan.android.core.models.bounce

import com.google.gson.annotations.SerializedName

enum class BounceType {
    /**
     * Codes 0 to 9 are contiguous. Gson matches on these strings, not on the constant names or
     * ordinals.
     */
    @SerializedName("0") NONE,
    @SerializedName("1") CREATE_ALERT,
    @SerializedName("2") SHOW_SIMILAR_OFFERS,
    @SerializedName("3") REBOND_MULTI_SILO,
    @SerializedName("4") REBOND_MULTI_CV,
    @SerializedName("5") REBOND_MULTI,
    @SerializedName("6") DEPOT_CV,
    @SerializedName("7") OPTIN_CV,
    @SerializedName("8") ONE_CLICK,
    @SerializedName("9") CV
}
