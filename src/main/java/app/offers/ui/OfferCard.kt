/*
 * Draws one offer as a card whose density depends on isExpanded. Collapsed, the title takes
 * exactly two lines, the company name one line, and no attributes are listed. Expanded, all text
 * and attributes show, along with an open button and either an applied badge or the publication
 * date. Tapping the button reports the offer and its index through onTapOpen.
 */
package app.offers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import model.Offer
import app.offer.ui.CompanyName
import offerdetails.PublicationDate
import theme.HwTheme

/**
 * isMasked only fades the card; isApplied also fades it and, when expanded, swaps the publication
 * date for the applied badge.
 */
@Composable
fun OfferCard(
    offer: Offer,
    maxLines: Int = Int.MAX_VALUE,
    isApplied: Boolean,
    index: Int,
    onTapOpen: (Offer, Int) -> Unit,
    isMasked: Boolean,
    isExpanded: Boolean,
    modifier: Modifier,
) {
    // Chosen from the current expanded state, and chosen again when it changes.
    val maxAttributes = remember(isExpanded) { if (isExpanded) Int.MAX_VALUE else 0 }
    // No bottom padding is added here, so the bottom edge is left to the caller's modifier.
    val paddedModifier = modifier.padding(
        start = HwTheme.dimens.large,
        end = HwTheme.dimens.large,
        top = HwTheme.dimens.large,
    )
    // Applied or masked offers are drawn faded.
    Column(modifier = if (isApplied || isMasked) paddedModifier.alpha(0.32f) else paddedModifier) {
        // Collapsed, minLines and maxLines are both 2, so a one-line title still reserves two
        // lines and collapsed titles share one height.
        Text(
            text = offer.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else 2,
            minLines = if (isExpanded) 1 else 2,
            style = HwTheme.typography.title,
        )
        Spacer(Modifier.height(HwTheme.dimens.small))
        CompanyName(
            offer.companyName,
            offer.isConfidential,
            offer.isVerified,
            if (isExpanded) Int.MAX_VALUE else 1,
        )
        // This weighted spacer takes any leftover Column height, pushing the attributes toward the
        // bottom; it only has room to grow when the Column gets a bounded height.
        Spacer(Modifier.weight(1f))
        // This receives the count that follows the current isExpanded.
        OfferAttributes(offer, Modifier.padding(top = HwTheme.dimens.large), maxAttributes)
        // The footer exists only when expanded, so a collapsed card has no open button.
        if (isExpanded) {
            Spacer(Modifier.height(HwTheme.dimens.large))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The click lambda captures index, so onTapOpen receives this card's position
                // along with the offer.
                HWButton(
                    Modifier.height(IntrinsicSize.Max),
                    stringResource(2131755691),
                    null,
                    null,
                    { onTapOpen(offer, index) },
                    HWButtonStyle.M_OUTLINE,
                    true,
                    false,
                )
                if (isApplied) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(HwTheme.dimens.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // contentDescription is null because the Text beside it already carries
                        // the label.
                        Icon(
                            painter = painterResource(2131165311),
                            contentDescription = null,
                            modifier = Modifier.size(8.dp),
                            tint = HwTheme.colors.positive,
                        )
                        Text(
                            text = stringResource(2131755689),
                            color = HwTheme.colors.positive,
                            style = HwTheme.typography.caption,
                        )
                    }
                } else {
                    PublicationDate(offer.publicationDate)
                }
            }
        }
    }
}
