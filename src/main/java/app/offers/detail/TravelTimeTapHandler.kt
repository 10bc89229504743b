/*
 * Records a CTA click for the travel time button, then builds a geo query from the offer's address
 * and hands it to a maps app, or to the Google Maps website when no app can handle it.
 */
package app.offers.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.offers.OfferDetailViewModel

/**
 * Tracks the tap and opens the offer's address in a maps app, falling back to the web.
 */
@Suppress("unused")
internal fun onTapOnTravelTime(viewModel: OfferDetailViewModel, context: Context) {
    Tracking.trackEvent(
        TrackingParam.CTA_CLICK.value,
        mapOf(
            TrackingParam.WORDING.value to "calcul_trajet",
            TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value
        ),
        Tracking.defaultTrackers
    )
    // Tracking happens before this check, so the tap is counted even when there is no address to
    // open.
    val address = viewModel.offerDetail.address ?: return
    // Coordinates win over the formatted text, and with neither, or with an empty formatted
    // address, nothing opens. Latitude 48.85 and longitude 2.35 give "48.85,2.35", which
    // Uri.encode turns into "48.85%2C2.35".
    val destination = address.location?.let { "${it.latitude},${it.longitude}" }
        ?: address.formattedAddress?.takeIf { it.isNotEmpty() }
        ?: return
    val encodedDestination = Uri.encode(destination)
    val navigationUri = "geo:0,0?q=$encodedDestination".toUri()
    val mapIntent = Intent(Intent.ACTION_VIEW, navigationUri)
    try {
        context.startActivity(mapIntent)
    } catch (_: ActivityNotFoundException) {
        val fallbackUri = "https://maps.google.com/?q=$encodedDestination".toUri()
        // If no app handles the web URL either, this call throws ActivityNotFoundException to the
        // caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, fallbackUri))
    }
}
