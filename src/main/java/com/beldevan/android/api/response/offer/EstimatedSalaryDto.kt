/*
 * Groups the yearly, monthly and hourly salary ranges, and any of the three may be absent.
 */
package com.beldevan.android.api.response.offer

data class EstimatedSalaryDto(
    val yearly: EstimatedSalaryRangeDto?,
    val monthly: EstimatedSalaryRangeDto?,
    val hourly: EstimatedSalaryRangeDto?
)
