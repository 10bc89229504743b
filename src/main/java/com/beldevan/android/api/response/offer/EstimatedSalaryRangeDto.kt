/*
 * Holds three salary figures keyed percent25, percent50 and percent75, each null when absent.
 */
package com.beldevan.android.api.response.offer

data class EstimatedSalaryRangeDto(
    val percent25: Double? = null,
    val percent50: Double? = null,
    val percent75: Double? = null
)
