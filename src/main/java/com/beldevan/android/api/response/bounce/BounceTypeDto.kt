package com.beldevan.android.api.response.bounce

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant is annotated with a numeric string, 0 through 8, in declaration order.
 */
enum class BounceTypeDto {
    @b_2("0") NONE,
    @b_2("1") CREATE_ALERT,
    @b_2("2") SHOW_SIMILAR_OFFERS,
    @b_2("3") REBOND_MULTI_SILO,
    @b_2("4") REBOND_MULTI_CV,
    @b_2("5") REBOND_MULTI,
    @b_2("6") DEPOT_CV,
    @b_2("7") OPTIN_CV,
    @b_2("8") ONE_CLICK
}
