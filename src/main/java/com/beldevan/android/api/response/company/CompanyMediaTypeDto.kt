package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName as b_2

/**
 * Apart from ALL, which is 0, each value is a distinct power of two.
 */
enum class CompanyMediaTypeDto(val value: Int) {
    @b_2("0")
    ALL(0),

    @b_2("1")
    PHOTO(1),

    @b_2("2")
    VIDEO(2),

    @b_2("4")
    EMBEDDED_VIDEO(4),

    @b_2("8")
    URI(8),

    @b_2("16")
    TEXTE(16),

    @b_2("32")
    PORTRAIT(32),

    @b_2("64")
    COMPANY_LINKS(64)
}
