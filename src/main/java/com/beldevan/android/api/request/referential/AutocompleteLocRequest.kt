/*
 * Carries the typed term and the result cap for an autocomplete request.
 */
package com.beldevan.android.api.request.referential

data class AutocompleteLocRequest(
    val term: String,
    val maxResult: Int
)
