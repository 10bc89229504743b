package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

enum class ContractDurationUnit(val value: Int) {
    @FieldKey("1")
    YEAR(1),
    @FieldKey("2")
    MONTH(2),
    @FieldKey("3")
    WEEK(3),
    @FieldKey("4")
    DAY(4)
}
