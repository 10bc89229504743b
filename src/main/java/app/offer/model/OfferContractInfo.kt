/*
 * Optional contract timing: begin and end dates, a duration value with its unit, and a shift. Each
 * is null when unknown, and Offer copies all five into SerpOfferContractInfo.
 */
package app.offer.model

import com.beldevan.android.core.models.offer.ContractDurationUnit
import com.beldevan.android.core.models.offer.ContractShift
import java.time.LocalDateTime

data class OfferContractInfo(
        val beginDate: LocalDateTime? = null,
        val endDate: LocalDateTime? = null,
        val durationValue: Int? = null,
        val durationUnit: ContractDurationUnit? = null,
        val shift: ContractShift? = null
)
