package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * value always equals the annotation number, while ordinal is one lower: WEEK has value 3 and
 * ordinal 2.
 */
enum class ContractDurationUnitDto(val value: Int) {
    @b_2("1")
    YEAR(value = 1),

    @b_2("2")
    MONTH(value = 2),

    @b_2("3")
    WEEK(value = 3),

    @b_2("4")
    DAY(value = 4);
}
