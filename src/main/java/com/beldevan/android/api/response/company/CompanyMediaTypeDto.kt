/*
 * Gson reads each media kind from the decimal text in its SerializedName, which equals the value
 * passed to the constructor.
 */
package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName

/**
 * Apart from ALL at 0, every value is a distinct power of two.
 */
enum class CompanyMediaTypeDto(val value: Int) {
    @SerializedName("0")
    ALL(0),

    @SerializedName("1")
    PHOTO(1),

    @SerializedName("2")
    VIDEO(2),

    @SerializedName("4")
    EMBEDDED_VIDEO(4),

    @SerializedName("8")
    URI(8),

    @SerializedName("16")
    TEXTE(16),

    @SerializedName("32")
    PORTRAIT(32),

    @SerializedName("64")
    COMPANY_LINKS(64)
}
