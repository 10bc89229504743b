/*
 * When invoked, it sends a CTA click event carrying the localized card label and the CARD CTA type
 * to the default trackers. It then passes the response's offer id to onTrack.
 */
package app.responses.detail

import android.content.Context
import app.offer.response.OfferResponse
import app.tracking2.Tracking
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

class CardCtaClickHandler(
    private val context: Context,
    private val onTrack: (Int?, Int) -> Unit,
    private val response: OfferResponse
) : () -> Unit {
    override fun invoke() {
        val cardLabel = context.getString(R.string.inbox_item_cta_card)
        val ctaType = TrackingCtaType.CARD.value

        Tracking.trackEvent(
            TrackingParam.CTA_CLICK.value,
            mapOf(
                TrackingParam.WORDING.value to cardLabel,
                TrackingParam.CTA_TYPE.value to ctaType
            ),
            Tracking.defaultTrackers
        )

        // The event is sent before onTrack runs, and the second argument is -1 on every call.
        onTrack(response.offerId, -1)
    }
}
