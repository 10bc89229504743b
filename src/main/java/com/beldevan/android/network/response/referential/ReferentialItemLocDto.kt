package com.beldevan.android.network.response.referential

import com.google.gson.annotations.SerializedName as b_2

data class ReferentialItemLocDto(
    val shortId: Double,
    @field:b_2("id") val itemId: String,
    val label: String,
)
