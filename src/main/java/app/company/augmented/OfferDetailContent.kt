/*
 * Renders a company's job-offer preview: a section title, a rounded bordered box holding the first
 * offer and, when complete, a second one, then a footer with the formatted total offer count, a
 * pluralized label, the company name and a see-all button. All values come from
 * CompanyDetailOffersPreviewState, and every tap is forwarded to a callback in
 * CompanyDetailOffersPreviewEvents. Each offer row is drawn by renderOfferInfo, which adds
 * contract and location tags and, when their data allows, a salary line and a telework line.
 */
package app.company.augmented

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.account.pluralString
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.modifier.clickableOnce
import app.offer.model.SalaryRange
import app.tags.drawSelectableTagWithDefaults
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions as LocalDimens
import app.vitae.LocalTypography
import com.beldevan.android.core.models.offer.OfferTelework
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
internal fun renderOfferContent(
    state: CompanyDetailOffersPreviewState,
    events: CompanyDetailOffersPreviewEvents,
    modifier: Modifier
) {
    Column (modifier = modifier) {
        Text(
            text = stringResource(R.string.company_detailed_offers_section_title_job_opening),
            color = LocalColors.current.text,
            style = LocalTypography.current.title
        )
        Spacer(modifier = Modifier.height(LocalDimens.current.spacingL))
        // The border and the clip use the same 8dp rounded shape, so the offer rows are cut to the
        // corners the border draws.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = LocalColors.current.greyLighter,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(shape = RoundedCornerShape(8.dp))
        ) {
            // The first offer is always rendered; renderOfferInfo needs a non-null title, contract
            // and location, so these state fields are passed straight through.
            renderOfferInfo(
                title = state.firstOfferTitle,
                contract = state.firstOfferContract,
                location = state.firstOfferLocation,
                salaryRange = state.firstOfferSalaryRange,
                telework = state.firstOfferTelework,
                onClick = events.onTapFirstOffer
            )
            // IconContainer follows each rendered offer: once for the first, and a second time
            // only when the second offer is drawn.
            IconContainer()
            // The second offer needs all three of title, contract and location; its salary range
            // and telework may still be null, since renderOfferInfo accepts both as nullable.
            if (state.secondOfferTitle != null && state.secondOfferContract != null && state.secondOfferLocation != null) {
                renderOfferInfo(
                    title = state.secondOfferTitle,
                    contract = state.secondOfferContract,
                    location = state.secondOfferLocation,
                    salaryRange = state.secondOfferSalaryRange,
                    telework = state.secondOfferTelework,
                    onClick = events.onTapSecondOffer
                )
                IconContainer()
            }
        }
        Column(
            modifier = Modifier
                .background(LocalColors.current.jobsLighter)
                .fillMaxWidth()
                .padding(LocalDimens.current.spacing2xl),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing2xl),
        ) {
            // The footer reads as the bold formatted count, a space, the plural word chosen by
            // totalHits, a space, then the bold company name.
            val totalResultsString = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    // Groups the digits by three with spaces, e.g. 1234567 -> "1 234 567".
                    var withWhiteSpace = state.totalHits.toString()
                    // Counts of three digits or fewer are left unchanged.
                    if (withWhiteSpace.length > 3) {
                        // Spaces are inserted from the right end toward the left, so an insertion
                        // never shifts the positions still to be used; for 12345 the length is 5,
                        // position 2 gives "12 345", then position -1 ends the loop.
                        var position = withWhiteSpace.length - 3
                        while (position > 0) {
                            withWhiteSpace = StringBuilder(withWhiteSpace).insert(position, " ").toString()
                            position -= 3
                        }
                    }
                    append(withWhiteSpace)
                }
                append(" ")
                // The plural form follows the same totalHits value that was formatted above.
                append(pluralString(id = R.plurals.detailed_company_page_job, state.totalHits))
                append(" ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(state.companyName)
                }
            }
            Text(
                text = totalResultsString,
                color = LocalColors.current.text,
                style = LocalTypography.current.title
            )
            // The full-width button forwards its tap to onTapSeeOffers.
            HWButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.company_detailed_offers_see_all_offers),
                onClick = events.onTapSeeOffers,
                style = HWButtonStyle.L_PRIMARY
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun renderOfferInfo(
    title: String,
    contract: String,
    location: String,
    salaryRange: SalaryRange?,
    telework: OfferTelework?,
    onClick: () -> Unit
) {
    // The whole padded column, title and tags included, is the click target that calls onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalDimens.current.spacing2xl)
            .clickableOnce(null) { onClick() }
    ) {
        Text(
            text = title,
            color = LocalColors.current.text,
            style = LocalTypography.current.title
        )
        Spacer(modifier = Modifier.height(LocalDimens.current.spacingL))
        // Contract and location are tags in a FlowRow, so the second wraps onto a new line when
        // both do not fit, with spacingS between them in both directions.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingS),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingS),
        ) {
            drawSelectableTagWithDefaults(label = contract, style = HWTagStyle.S_INFO)
            drawSelectableTagWithDefaults(label = location, style = HWTagStyle.S_INFO)
        }
        // The salary line needs a non-null, displayable range with at least one positive bound;
        // for example, min 0 and max 0 stays hidden even when displayable, while min 0 and max 45
        // is shown.
        val showSalaryRow =
            salaryRange != null &&
            salaryRange.displayable &&
            (salaryRange.max > 0 || salaryRange.min > 0)

        if (showSalaryRow) {
            // The spacer sits inside the condition, so no empty gap is left when the salary line
            // is hidden.
            Spacer(modifier = Modifier.height(LocalDimens.current.spacingS))
            renderSalaryRange(salaryRange)
        }
        // Telework is shown only when it is present and hasTelework() returns true.
        if (telework != null && telework.hasTelework()) {
            Spacer(modifier = Modifier.height(LocalDimens.current.spacingS))
            renderTelework(telework = telework)
        }
    }
}
