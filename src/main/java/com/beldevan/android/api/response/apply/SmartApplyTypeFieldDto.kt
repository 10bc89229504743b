package com.beldevan.android.api.response.apply

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each annotation string equals its value; values are distinct powers of two.
 */
enum class SmartApplyTypeFieldDto(val value: Int) {
    @b_2("1")  SELECT(1),
    @b_2("64") CASCADING_SELECT(64),
    @b_2("8")  TEXT(8),
    @b_2("16") TEXT_AREA(16),
    @b_2("128") PHONE(128),
    @b_2("256") NUMBER(256),
    @b_2("2")  CHECKBOX(2),
    @b_2("4")  RADIO(4),
    @b_2("32") DATE_TIME(32);
}
