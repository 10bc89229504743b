/*
 * Decodes a contract's shift from the codes "1" to "3". The value repeats each code, so NIGHT has
 * value 3.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

enum class ContractShiftDto(val value: Int) {
    @SerializedName("1")
    DAY(value = 1),

    @SerializedName("2")
    DAY_AND_NIGHT(value = 2),

    @SerializedName("3")
    NIGHT(value = 3);
}
