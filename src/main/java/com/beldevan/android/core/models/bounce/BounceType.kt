package com.beldevan.android.core.models.bounce

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Same-named constants differ from BounceOrigin: OPTIN_CV is 7 here but 5 there.
 */
enum class BounceType {
    @FieldKey("0") NONE,
    @FieldKey("1") CREATE_ALERT,
    @FieldKey("2") SHOW_SIMILAR_OFFERS,
    @FieldKey("3") REBOND_MULTI_SILO,
    @FieldKey("4") REBOND_MULTI_CV,
    @FieldKey("5") REBOND_MULTI,
    @FieldKey("6") DEPOT_CV,
    @FieldKey("7") OPTIN_CV,
    @FieldKey("8") ONE_CLICK,
    @FieldKey("9") CV
}
