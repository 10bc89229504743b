/*
 * Decodes contract-duration units from the codes "1" to "4". Each value repeats its wire code, so
 * MONTH decodes from "2" and has value 2.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

enum class ContractDurationUnitDto(val value: Int) {
    @SerializedName("1")
    YEAR(value = 1),

    @SerializedName("2")
    MONTH(value = 2),

    @SerializedName("3")
    WEEK(value = 3),

    @SerializedName("4")
    DAY(value = 4);
}
