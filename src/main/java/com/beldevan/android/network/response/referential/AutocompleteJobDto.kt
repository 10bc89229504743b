/*
 * Holds one autocomplete match with its values, score and nested job item.
 */
package com.beldevan.android.network.response.referential

data class AutocompleteJobDto(
    val shortUri: String,
    val superValue: String,
    val value: String,
    val score: Float,
    val job: ReferentialItemJobDto,
)
