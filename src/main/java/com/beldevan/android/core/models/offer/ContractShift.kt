package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys are strings, and value repeats the same number as an Int.
 */
enum class ContractShift(val value: Int) {
    @FieldKey("1")
    DAY(1),

    @FieldKey("2")
    DAY_AND_NIGHT(2),

    @FieldKey("3")
    NIGHT(3)
}
