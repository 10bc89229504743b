/*
 * Holds one location item by numeric short id, id and label.
 */
package com.beldevan.android.network.response.referential

import com.google.gson.annotations.SerializedName

data class ReferentialItemLocDto(
    val shortId: Double,
    @field:SerializedName("id") val itemId: String,
    val label: String,
)
