/*
 * Pairs a search term with a cap on how many results are wanted.
 */
package com.beldevan.android.network.request.referential

data class AutocompleteLocRequest(
    val term: String,
    val maxResult: Int
)
