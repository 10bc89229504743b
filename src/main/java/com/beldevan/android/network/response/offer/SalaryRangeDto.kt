/*
 * Holds a salary range; defaults give an empty currency, NONE period, not displayable and zero
 * bounds.
 */
package com.beldevan.android.network.response.offer

import com.beldevan.android.core.models.offer.SalaryPeriod

data class SalaryRangeDto(
    val currency: String? = "",
    val period: SalaryPeriod? = SalaryPeriod.NONE,
    val displayable: Boolean? = false,
    val min: Int? = 0,
    val max: Int? = 0
)
