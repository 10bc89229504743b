package com.beldevan.android.core.models.apply

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each value is a distinct power of two, and its annotation string repeats it as text, so keep
 * both in step.
 */
enum class SmartApplyTypeField(val value: Int) {
    @b_2(value = "1") SELECT(1),
    @b_2(value = "64") CASCADING_SELECT(64),
    @b_2(value = "8") TEXT(8),
    @b_2(value = "16") TEXT_AREA(16),
    @b_2(value = "128") PHONE(128),
    @b_2(value = "256") NUMBER(256),
    @b_2(value = "2") CHECKBOX(2),
    @b_2(value = "4") RADIO(4),
    @b_2(value = "32") DATE_TIME(32),
}
