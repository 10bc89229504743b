/*
 * Lists the input field kinds for smart apply, each matched by Gson to the decimal string of its
 * number.
 */
package com.beldevan.android.core.models.apply

import com.google.gson.annotations.SerializedName

/**
 * Each name's Gson string equals its value, and the nine values are distinct powers of two from 1
 * to 256.
 */
enum class SmartApplyTypeField(val value: Int) {
    @SerializedName(value = "1") SELECT(1),
    @SerializedName(value = "64") CASCADING_SELECT(64),
    @SerializedName(value = "8") TEXT(8),
    @SerializedName(value = "16") TEXT_AREA(16),
    @SerializedName(value = "128") PHONE(128),
    @SerializedName(value = "256") NUMBER(256),
    @SerializedName(value = "2") CHECKBOX(2),
    @SerializedName(value = "4") RADIO(4),
    @SerializedName(value = "32") DATE_TIME(32),
}
