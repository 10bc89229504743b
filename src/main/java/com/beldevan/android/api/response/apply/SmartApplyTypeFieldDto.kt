/*
 * Maps numeric field-type codes to named kinds, and each serialized name matches its value.
 */
package com.beldevan.android.api.response.apply

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the JSON code by the text in SerializedName, not by value; codes are distinct
 * powers of two, from 1 to 256.
 */
enum class SmartApplyTypeFieldDto(val value: Int) {
    @SerializedName("1")  SELECT(1),
    @SerializedName("64") CASCADING_SELECT(64),
    @SerializedName("8")  TEXT(8),
    @SerializedName("16") TEXT_AREA(16),
    @SerializedName("128") PHONE(128),
    @SerializedName("256") NUMBER(256),
    @SerializedName("2")  CHECKBOX(2),
    @SerializedName("4")  RADIO(4),
    @SerializedName("32") DATE_TIME(32);
}
