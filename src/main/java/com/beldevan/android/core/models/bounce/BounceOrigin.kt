package com.beldevan.android.core.models.bounce

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys are distinct and run 0 to 14 in declaration order. A new constant should take an unused
 * key.
 */
enum class BounceOrigin {
    @FieldKey("0") NONE,
    @FieldKey("1") RESPONSE_OFFER,
    @FieldKey("2") MULTI_RESPONSE_OFFER,
    @FieldKey("3") MULTI_SILO_RESPONSE_OFFER,
    @FieldKey("4") ALERT_CREATION,
    @FieldKey("5") OPTIN_CV,
    @FieldKey("6") DEPOT_CV,
    @FieldKey("7") VALIDATION,
    @FieldKey("8") VALIDATION_CV,
    @FieldKey("9") FAILED,
    @FieldKey("10") RESPONSE_OFFER_URL,
    @FieldKey("11") SURVEY,
    @FieldKey("12") MULTI_APPLY,
    @FieldKey("13") ONE_CLICK,
    @FieldKey("14") RESPONSE_OFFER_WITHOUT_CV
}
