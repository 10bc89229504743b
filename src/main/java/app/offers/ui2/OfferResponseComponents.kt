/*
 * Renders one offer response as a tappable card with a status label, the title, the company name,
 * a button and a relative publish date, stacked with theme spacing. OfferResponseCard builds the
 * card and gets its status label from StatusLabel. StatusLabel asks statusColorAndText for a
 * colour and a text, then hands both to drawColorLabel. Colours, dimensions and typography come
 * from composition locals, so every function here must run inside a composition. The card surface
 * and its button both report the same offerResponseId to the caller's onTapOpen.
 */
package app.offers.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.cache.dates.DateFormatter.RelativeDates
import app.modifier.clickableOnce
import app.offer.response.OfferResponse
import app.offer.ui.renderCompanyName
import app.tags.drawColorLabel
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Shows the given string in the theme's heading style; the card uses it for the offer title.
 */
@Composable
fun TitleText(letter: String) {
    Text(
        text = letter,
        style = LocalVitaeTypography.current.heading
    )
}

/**
 * Tapping anywhere on the card and pressing its button both call onTapOpen with
 * response.offerResponseId, so the caller gets the same id whichever is touched.
 */
@Composable
fun OfferResponseCard(
    response: OfferResponse,
    onTapOpen: (Int) -> Unit
) {
    val colors = LocalVitaeColors.current
    val dimensions = LocalVitaeDimensions.current

    // Padding comes after border and background in the modifier chain, so the border and fill
    // cover the whole card and only the content is inset by spacingM.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colors.border), RoundedCornerShape(8.dp))
            .background(color = colors.transparent, shape = RoundedCornerShape(8.dp))
            .padding(dimensions.spacingM)
            .clickableOnce(null) { onTapOpen(response.offerResponseId) },
        verticalArrangement = Arrangement.spacedBy(dimensions.spacingM)
    ) {
        // Status label
        StatusLabel(status = response.status, typeResponse = response.typeResponse)

        // Title and company name
        Column(verticalArrangement = Arrangement.spacedBy(dimensions.spacingS)) {
            TitleText(response.title)
            renderCompanyName(
                companyName = response.companyName,
                anonymous = response.isAnonymous,
                regional = response.isSuperRecruiter
            )
        }

        // Bottom row with button and date
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // See offer button
            HWButton(
                modifier = Modifier.width(IntrinsicSize.Max),
                text = stringResource(R.string.see_offer),
                onClick = { onTapOpen(response.offerResponseId) },
                style = HWButtonStyle.M_OUTLINE,
                enabled = true,
                loading = false
            )

            // The weighted spacer takes all leftover width in the row, pushing the date to the
            // right end whatever the button's width turns out to be.
            Spacer(modifier = Modifier.weight(1f))

            // Align Bottom overrides the row's centred alignment for this text only, so the date
            // lines up with the bottom of the row rather than its centre.
            Text(
                text = RelativeDates.formatPublishDate(
                    LocalContext.current,
                    response.date
                ),
                modifier = Modifier.align(Alignment.Bottom),
                color = colors.grey,
                style = LocalVitaeTypography.current.caption
            )
        }
    }
}

@Composable
fun StatusLabel(status: OfferResponseStatus, typeResponse: TypeResponse) {
    // The pair's first value is the label colour and its second is the label text.
    val statusInfo = statusColorAndText(status, typeResponse)
    drawColorLabel(statusInfo.first, statusInfo.second)
}

/**
 * Maps a status to a label colour and text, and typeResponse matters only for PENDING. Some
 * statuses share a colour: SEEN_BY_RECRUITER and INTERVIEW_PLANNED both use jobsLight, while
 * REJECTED and ABORTED both use greyLight.
 */
@Composable
fun statusColorAndText(status: OfferResponseStatus, typeResponse: TypeResponse): Pair<Color, String> {
    val colorsLight = LocalVitaeColors.current

    // Any status not listed here gets warningLight with the pending text from the last branch.
    // PENDING has its own branch, so it never reaches that one.
    return when (status) {
        OfferResponseStatus.RECRUITED -> Pair(colorsLight.successLight, stringResource(R.string.recruited))
        OfferResponseStatus.SENT -> Pair(colorsLight.informalBlueLight, stringResource(R.string.sent))
        OfferResponseStatus.SEEN_BY_RECRUITER -> Pair(colorsLight.jobsLight, stringResource(R.string.seen_by_recruiter))
        OfferResponseStatus.INTERVIEW_PLANNED -> Pair(colorsLight.jobsLight, stringResource(R.string.interview_planned))
        OfferResponseStatus.REJECTED -> Pair(colorsLight.greyLight, stringResource(R.string.rejected))
        OfferResponseStatus.ABORTED -> Pair(colorsLight.greyLight, stringResource(R.string.aborted))
        // PENDING with type URL or URL_WITH_FORM reads in_progress, and any other type reads
        // registered, both on informalBlueLight. For example, PENDING with URL gives
        // informalBlueLight with the in_progress text.
        OfferResponseStatus.PENDING -> {
            val text = if (listOf(TypeResponse.URL, TypeResponse.URL_WITH_FORM).contains(typeResponse)) {
                stringResource(R.string.in_progress)
            } else {
                stringResource(R.string.registered)
            }
            Pair(colorsLight.informalBlueLight, text)
        }
        else -> Pair(colorsLight.warningLight, stringResource(R.string.pending))
    }
}
