/*
 * Sends interaction analytics through the shared Tracking registry. A CTA click becomes a generic
 * event with wording, button type and offer id. Offer clicks and detail views are instead handed
 * to the offer-specific methods of each registered tracker whose type is in defaultTrackers.
 */
package app.tracking2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.tracking3.TrackedOffer
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

fun logCtaClick(wording: String, offerId: String) {
    Tracking.trackEvent(
        TrackingParam.CTA_CLICK.value,
        mapOf(
            TrackingParam.WORDING.value to wording,
            TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value,
            TrackingParam.EVENT_INFO.value to offerId
        ),
        Tracking.defaultTrackers
    )
}

fun logOfferClick(offer: SerpOffer, origin: OffersListType, position: Int) {
    // The second TrackedOffer argument is always null here, and position is passed through
    // unchanged.
    val trackedOffer = TrackedOffer(offer, null, position)
    Tracking.filterTrackers(Tracking.defaultTrackers).forEach { it.trackOffersViewed(trackedOffer, origin) }
}

@Composable
fun logViewItemComposable(offer: Offer, origin: OffersListType, position: Int) {
    // Keyed on offer, so the detail view is logged once when it enters composition and again only
    // when a different offer is shown. Recomposing with the same offer logs nothing.
    LaunchedEffect(offer) {
        val trackedOffer = TrackedOffer(offer, null, position)
        Tracking.filterTrackers(Tracking.defaultTrackers).forEach { it.trackOfferDetailView(trackedOffer, origin) }
    }
}
