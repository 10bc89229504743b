/*
 * Carries a contract's dates, duration and shift as received over the network; every field is
 * nullable, so any may be absent.
 */
package com.beldevan.android.network.response.offer

import com.beldevan.android.core.models.offer.ContractDurationUnit
import com.beldevan.android.core.models.offer.ContractShift
import java.time.LocalDateTime

data class ContractInfoDto(
    val beginDate: LocalDateTime?,
    val endDate: LocalDateTime?,
    val durationValue: Int?,
    val durationUnit: ContractDurationUnit?,
    val shift: ContractShift?
)
