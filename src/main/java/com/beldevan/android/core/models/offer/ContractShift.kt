/*
 * Work shift of a contract, decoded by Gson from codes "1" to "3", with value equal to that code.
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

enum class ContractShift(val value: Int) {
    @SerializedName("1")
    DAY(1),

    @SerializedName("2")
    DAY_AND_NIGHT(2),

    @SerializedName("3")
    NIGHT(3)
}
