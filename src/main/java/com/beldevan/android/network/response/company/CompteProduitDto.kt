package com.beldevan.android.network.response.company

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Model for company context
 */

@Keep
data class CompteProduitDto(
    @b_2("id")    val compteProduitId: Int,
    val name:       String?,
    val slug:       String?,
    val logo:       String?,
    val sector:     String?,
    val city:       String?
)
