/*
 * Defines company media sub-types as bit flags whose Gson codes equal their Int value.
 */
package com.beldevan.android.core.models.company

import com.google.gson.annotations.SerializedName

enum class CompanyMediaSubType(val value: Int) {
    /**
     * Each non-zero value is a distinct power of two, so values can be OR-ed into one mask. For
     * example, VERBATIM 2 or VALEURS 8 gives 10, and ALL is 0.
     */
    @SerializedName("0") ALL(0),
    @SerializedName("1") ACCROCHE(1),
    @SerializedName("2") VERBATIM(1 shl 1),
    @SerializedName("4") EXPERTISE(1 shl 2),
    @SerializedName("8") VALEURS(1 shl 3),
    @SerializedName("16") PROCESS_RH(1 shl 4),
    @SerializedName("32") NOUS_REJOINDRE_1(1 shl 5),
    @SerializedName("64") NOUS_REJOINDRE_2(1 shl 6),
    @SerializedName("128") NOUS_REJOINDRE_3(1 shl 7)
}
