package com.beldevan.android.core.models.company

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Each value except ALL is a single bit, so values OR into a mask, e.g. VERBATIM|VALEURS = 10.
 */
enum class CompanyMediaSubType(val value: Int) {
    @FieldKey("0") ALL(0),
    @FieldKey("1") ACCROCHE(1),
    @FieldKey("2") VERBATIM(1 shl 1),
    @FieldKey("4") EXPERTISE(1 shl 2),
    @FieldKey("8") VALEURS(1 shl 3),
    @FieldKey("16") PROCESS_RH(1 shl 4),
    @FieldKey("32") NOUS_REJOINDRE_1(1 shl 5),
    @FieldKey("64") NOUS_REJOINDRE_2(1 shl 6),
    @FieldKey("128") NOUS_REJOINDRE_3(1 shl 7)
}
