package com.beldevan.android.api.response.referential

import com.google.gson.annotations.SerializedName

/**
 * itemId carries the SerializedName name "id". shortId is a Double.
 */
data class ReferentialItemLocDto(
    val shortId: Double,
    @field:SerializedName("id")
    val itemId: String,
    val label: String
)
