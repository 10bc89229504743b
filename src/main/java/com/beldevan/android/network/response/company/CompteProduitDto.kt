package com.beldevan.android.network.response.company

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Model for company context
 */

@Keep
data class CompteProduitDto(
    @SerializedName("id")    val compteProduitId: Int,
    val name:       String?,
    val slug:       String?,
    val logo:       String?,
    val sector:     String?,
    val city:       String?
)
