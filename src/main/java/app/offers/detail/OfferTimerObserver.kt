/*
 * Measures how long an offer stays on screen and reports it as a tracking event. On ON_START the
 * observer stores the current epoch milliseconds in the view model's lastSeenTime. On ON_STOP it
 * reads that value back, converts the gap to minutes and sends it with attributes of the view
 * model's current offerDetail, so each start and stop pair yields one timer_offer event.
 */
package app.offers.detail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import logging.AppLogger
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.offers.OfferDetailViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date

class OfferTimerObserver(
    private val viewModel: OfferDetailViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                viewModel.lastSeenTime = Date().time
            }
            Lifecycle.Event.ON_STOP -> {
                val currentTime = Date().time
                // Minutes spent on the offer, floored to two decimals
                val timeSpent = (currentTime - viewModel.lastSeenTime).toDouble() / 1000 / 60
                val symbols = DecimalFormatSymbols()
                symbols.decimalSeparator = '.'
                symbols.groupingSeparator = ','
                val formatter = DecimalFormat("#.##", symbols)
                // FLOOR truncates rather than rounds and "#.##" drops trailing zeros, so 1.50833
                // is sent as "1.5"; the fixed separators keep the text the same under any device
                // locale.
                formatter.roundingMode = RoundingMode.FLOOR
                val currentOffer = viewModel.offerDetail
                val formattedTimeSpent = formatter.format(timeSpent)
                AppLogger.log("logTimerOffer $formattedTimeSpent")
                val withSalary = currentOffer.salaryRange
                    .run { this.displayable && (this.max > 0 || this.min > 0) }
                val currentOfferSector = currentOffer.sectors.firstOrNull() ?: ""
                Tracking.instance.trackEvent(
                    eventName = "timer_offer",
                    params = mapOf(
                        "offer_id" to currentOffer.offerId.toString(),
                        TrackingParam.EVENT_INFO.value to formattedTimeSpent,
                        "location" to currentOffer.location,
                        "sector" to currentOfferSector,
                        "contract" to currentOffer.contract,
                        "publish_date" to currentOffer.publishDate.toString(),
                        "with_salary" to withSalary.toString()
                    )
                )
            }
            else -> AppLogger.log("Lifecycle event type not managed")
        }
    }
}
