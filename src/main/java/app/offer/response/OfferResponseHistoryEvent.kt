/*
 * Pairs one offer response status with the local date and time it took effect.
 */
package app.offer.response

import com.beldevan.android.core.models.response.OfferResponseStatus
import java.time.LocalDateTime

data class OfferResponseHistoryEvent(
    val status: OfferResponseStatus,
    val date: LocalDateTime,
)
