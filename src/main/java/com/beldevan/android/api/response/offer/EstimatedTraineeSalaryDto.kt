/*
 * Carries a trainee salary's low and high estimates as raw strings, and either may be null.
 */
package com.beldevan.android.api.response.offer

data class EstimatedTraineeSalaryDto(
    val estimateLow: String?,
    val estimateHigh: String?
)
