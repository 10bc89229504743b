package com.beldevan.android.core.models.company

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Each value is one bit matching its key. PHOTO|VIDEO gives 3, and ALL sets no bit.
 */
enum class CompanyMediaType(val value: Int) {
    @FieldKey("0") ALL(0),
    @FieldKey("1") PHOTO(1),
    @FieldKey("2") VIDEO(1 shl 1),
    @FieldKey("4") EMBEDDED_VIDEO(1 shl 2),
    @FieldKey("8") URI(1 shl 3),
    @FieldKey("16") TEXTE(1 shl 4),
    @FieldKey("32") PORTRAIT(1 shl 5),
    @FieldKey("64") COMPANY_LINKS(1 shl 6)
}
