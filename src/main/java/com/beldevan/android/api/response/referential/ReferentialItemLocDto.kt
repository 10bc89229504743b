package com.beldevan.android.api.response.referential

import com.google.gson.annotations.SerializedName as b_2

/**
 * itemId carries the b_2 name "id". shortId is a Double.
 */
data class ReferentialItemLocDto(
    val shortId: Double,
    @field:b_2("id")
    val itemId: String,
    val label: String
)
