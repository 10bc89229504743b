/*
 * Groups an offer's contract terms: dates, duration, shift, type, telework and part-time. Every
 * field has a default, so missing data still builds an instance, with null for unknown values.
 */
package app.offer.model

import com.beldevan.android.core.models.offer.ContractDurationUnit
import com.beldevan.android.core.models.offer.ContractShift
import com.beldevan.android.core.models.offer.OfferTelework

import java.time.LocalDateTime

data class SerpOfferContractInfo(
    val beginDate: LocalDateTime? = null,
    val endDate: LocalDateTime? = null,
    val durationValue: Int? = null,
    val durationUnit: ContractDurationUnit? = null,
    val shift: ContractShift? = null,
    val contractType: String = "",
    val telework: OfferTelework = OfferTelework.UNSPECIFIED,
    val partTime: String? = null
)
