/*
 * Carries an offer's contract terms; any field may be missing, and duration comes as a number plus
 * its unit.
 */
package com.beldevan.android.api.response.offer

import java.time.LocalDateTime

data class OfferContractInfoDto(
    val beginDate: LocalDateTime?,
    val endDate: LocalDateTime?,
    val durationValue: Int?,
    val durationUnit: ContractDurationUnitDto?,
    val shift: ContractShiftDto?,
)
