/*
 * Renders one entry of an offer-response history as a row: a filled circular marker with an icon,
 * then a column holding the formatted date and, when known, a status label. The status enum is
 * first turned into an optional string resource. That resource is only resolved to text at draw
 * time, through stringResource, so the label follows the current locale. Colours, spacing and text
 * styles come from the theme's composition locals. The 30dp marker width is what the connector
 * line drawn between entries in the list composable lines up against.
 */
package app.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cache.dates.DateFormatter
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import app.offer.response.OfferResponseHistoryEvent
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.R
import androidx.compose.ui.res.stringResource

@Composable
fun EventItem(event: OfferResponseHistoryEvent) {

    val appColors = AppColorsLocal.current
    val vitaeDimensions = VitaeDefaults.defaultLocal.current
    val typography = LocalTypography.current

    // The event date goes through DateFormatter.dayFormatter, so all entries share one day format.
    val date = DateFormatter.dayFormatter.value.format(event.date)
    // Used as an expression without an else branch, this when must cover every status, so adding a
    // status value forces a new branch here before the code compiles.
    val status = when (event.status) {
        // UNKNOWN maps to null, and such an event shows only its date with no status line.
        OfferResponseStatus.UNKNOWN -> null
        OfferResponseStatus.PENDING -> R.string.contextualmenu_status_event_pending
        OfferResponseStatus.SENT -> R.string.contextualmenu_status_event_answered
        OfferResponseStatus.SEEN_BY_RECRUITER -> R.string.contextualmenu_status_event_seen
        OfferResponseStatus.INTERVIEW_PLANNED -> R.string.contextualmenu_status_event_planned
        OfferResponseStatus.RECRUITED -> R.string.contextualmenu_status_event_recruited
        OfferResponseStatus.REJECTED -> R.string.contextualmenu_status_event_rejected
        OfferResponseStatus.ERROR -> R.string.contextualmenu_status_event_error
        OfferResponseStatus.ABORTED -> R.string.contextualmenu_status_event_aborted
    }

    // Row heights follow the content, so an entry with a null status is shorter than one with a
    // status line.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The background is drawn before size is applied, and the circle fills the full 30dp box
        // that the icon is centred in.
        Box(
            modifier = Modifier
                .background(appColors.primary, CircleShape)
                .size(30.dp)
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_timeline_event),
                contentDescription = stringResource(R.string.application_offer_details_timeline_event_desc),
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.Center),
                tint = appColors.secondary
            )
        }

        // The spacingL start padding separates the text from the marker and sets where the date
        // and status begin.
        Column(
            modifier = Modifier
                .padding(start = vitaeDimensions.spacingL)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = date,
                style = typography.caption,
                color = appColors.grey
            )
            // Inside let, the smart-cast status is non-null, so stringResource gets a valid
            // resource id.
            status?.let {
                Text(
                    text = stringResource(status),
                    modifier = Modifier,
                    style = typography.bodyStrong,
                )
            }
        }
    }
}
