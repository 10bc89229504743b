/*
 * Maps a masking result to a snackbar. Failures get a short error toast at the caller's position.
 * A successful mask gets a composed message with an undo action placed over the bottom bar. The
 * call suspends until the snackbar closes, and only then checks the result to track the click and
 * reverse the mask.
 */
package app.offers.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import app.offers.viewmodel.MaskingResult as MaskedOfferEvent
import snackbar.HwSnackbarHostState
import app.tracking2.Tracking as AnalyticsTracker

/**
 * Shows the toast matching [event]; when an offer was masked and the user taps the
 * undo action, the click is tracked and [unmaskOffer] is called with the offer id.
 */
internal suspend fun maskingOfferToastAction(
    event: MaskedOfferEvent,
    snackbarHostState: HwSnackbarHostState,
    context: Context,
    toastPosition: HwSnackbarPosition,
    unmaskOffer: (Int) -> Unit,
) {
    // The two error branches differ only in their message resource; both use the same icon and
    // ignore the snackbar result.
    when (event) {
        MaskedOfferEvent.ErrorMasking -> {
            snackbarHostState.showSnackbar(
                message = AnnotatedString(context.getString(2131755768)),
                icon = 2131165401,
                duration = SnackbarDuration.Short,
                position = toastPosition,
            )
        }
        MaskedOfferEvent.ErrorUnmasking -> {
            snackbarHostState.showSnackbar(
                message = AnnotatedString(context.getString(2131755775)),
                icon = 2131165401,
                duration = SnackbarDuration.Short,
                position = toastPosition,
            )
        }
        is MaskedOfferEvent.MaskingSuccess -> {
            val offer = event.offer
            // The message is plain lead text, then the offer title in bold, then an optional
            // company part, then a closing period.
            val message = buildAnnotatedString {
                append(context.resources.getString(2131755696))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(context.resources.getString(2131755697, offer.title))
                }
                val companyName = offer.companyName
                // A blank company name drops the company part, so the message goes straight from
                // the bold title to the period.
                if (companyName.isNotBlank()) {
                    append(context.resources.getString(2131755698, companyName))
                }
                append(".")
            }
            // Unlike the error toasts, this one ignores toastPosition and is always placed over
            // the bottom bar.
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = context.resources.getString(2131755207),
                icon = 2131165403,
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.OVER_BOTTOM_BAR,
            )
            // Only the left action counts as undo; any other result leaves the offer masked and
            // tracks nothing.
            if (result == HwSnackbarResult.ACTION_LEFT_PERFORMED) {
                // Tracking gets the id as a string, while unmaskOffer below gets the Int itself.
                val offerId = offer.offerId.toString()
                AnalyticsTracker.trackEvent(
                    TrackingParam.CTA_CLICK.value,
                    mapOf(
                        TrackingParam.WORDING.value to "Masquage d'offre annul\u00e9",
                        TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value,
                        TrackingParam.EVENT_INFO.value to offerId,
                    ),
                    AnalyticsTracker.defaultTargets,
                )
                // Unmasking runs only after the click has been tracked, using the same offer id.
                unmaskOffer(offer.offerId)
            }
        }
    }
}
