/*
 * Holds one autocomplete job match, with its values, score and the referential job item it points
 * to.
 */
package com.beldevan.android.api.response.referential

data class AutocompleteJobDto(
    val shortUri: String,
    val superValue: String,
    val value: String,
    val score: Float,
    val job: ReferentialItemJobDto
)
