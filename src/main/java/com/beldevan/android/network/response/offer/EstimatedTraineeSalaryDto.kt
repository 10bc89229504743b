/*
 * Carries a trainee salary range as two nullable text bounds, low and high.
 */
package com.beldevan.android.network.response.offer

data class EstimatedTraineeSalaryDto(
    val estimateLow: String?,
    val estimateHigh: String?,
)
