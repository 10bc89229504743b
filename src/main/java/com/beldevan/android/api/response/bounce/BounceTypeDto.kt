/*
 * Gson maps each code from 0 through 8 to a constant through SerializedName, not by ordinal or
 * name.
 */
package com.beldevan.android.api.response.bounce

import com.google.gson.annotations.SerializedName

/**
 * Gson's enum adapter yields null for an unlisted code.
 */
enum class BounceTypeDto {
    @SerializedName("0") NONE,
    @SerializedName("1") CREATE_ALERT,
    @SerializedName("2") SHOW_SIMILAR_OFFERS,
    @SerializedName("3") REBOND_MULTI_SILO,
    @SerializedName("4") REBOND_MULTI_CV,
    @SerializedName("5") REBOND_MULTI,
    @SerializedName("6") DEPOT_CV,
    @SerializedName("7") OPTIN_CV,
    @SerializedName("8") ONE_CLICK
}
