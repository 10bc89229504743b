/*
 * Carries three salary estimate values, each defaulting to null when not provided.
 */
package com.beldevan.android.network.response.offer

data class EstimatedSalaryDto(
    val percent25: Int? = null,
    val percent50: Int? = null,
    val percent75: Int? = null,
)
