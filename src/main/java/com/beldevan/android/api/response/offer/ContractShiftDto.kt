package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * value equals the annotation number; DAY_AND_NIGHT (2) sits between DAY and NIGHT.
 */
enum class ContractShiftDto(val value: Int) {
    @b_2("1")
    DAY(value = 1),

    @b_2("2")
    DAY_AND_NIGHT(value = 2),

    @b_2("3")
    NIGHT(value = 3);
}
