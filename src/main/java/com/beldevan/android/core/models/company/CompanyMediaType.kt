/*
 * Defines company media types as power-of-two flags that Gson serializes as the same number.
 */
package com.beldevan.android.core.models.company

import com.google.gson.annotations.SerializedName

enum class CompanyMediaType(val value: Int) {
    /**
     * PHOTO 1 or PORTRAIT 32 gives mask 33. ALL is 0 and sets no bit.
     */
    @SerializedName("0") ALL(0),
    @SerializedName("1") PHOTO(1),
    @SerializedName("2") VIDEO(1 shl 1),
    @SerializedName("4") EMBEDDED_VIDEO(1 shl 2),
    @SerializedName("8") URI(1 shl 3),
    @SerializedName("16") TEXTE(1 shl 4),
    @SerializedName("32") PORTRAIT(1 shl 5),
    @SerializedName("64") COMPANY_LINKS(1 shl 6)
}
