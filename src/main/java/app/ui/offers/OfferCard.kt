/*
 * Renders one offer as a clickable card. The card shows a title row with an optional bookmark
 * button and the offer's tags, then either an applied status line or a view-offer button beside
 * the publish date. The card body and the view-offer button both call onTapOpen with the offer and
 * its list index, while the bookmark button calls onTapBookmark with the offer alone. Bookmarked
 * and applied state belong to the caller, and the card only reads the flags it is given.
 */
package app.ui.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.buttons.HWButton
import app.ui.components2.PaddedContainer as HWCard
import app.modifier.clickableOnce as tappable
import app.offer.model.SerpOffer
import app.offer.ui.PublishDateTag
import app.offer.ui.renderBookmarkButton
import app.offers.ui.OfferTags
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Card displaying an offer.
 *
 * @param offer           The offer to display
 * @param isBookmarked    Whether the offer is bookmarked
 * @param index           Index of the offer in the list
 * @param isApplied       Whether the user has applied to the offer
 * @param showBookmark    Whether the bookmark button is shown
 */
@Composable
fun OfferCard(
    offer: SerpOffer,
    isBookmarked: Boolean,
    index: Int,
    isApplied: Boolean,
    onTapOpen: (SerpOffer, Int) -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    showBookmark: Boolean,
) {
    // Padding comes before fillMaxWidth, so the card fills the width left inside the horizontal
    // inset.
    val cardModifier = Modifier
        .padding(horizontal = LocalDimensions.current.spacing2xl)
        .fillMaxWidth()
    // Keyed on the callback, offer and index, so the same lambda instance survives recompositions
    // while these stay unchanged. When any key changes, a new lambda captures the new values,
    // which keeps a stale offer or index from being reported.
    val onTapOpenCallback = remember(onTapOpen, offer, index) {
        { onTapOpen(offer, index) }
    }
    HWCard(
        modifier = cardModifier.tappable(null, onClick = onTapOpenCallback)
    ) {
        val dimensions = LocalDimensions.current
        Column(
            modifier = Modifier.padding(dimensions.spacingL),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacingL),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensions.spacingM),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val typography = LocalTypography.current
                // weight(1f) gives the title the width left after the bookmark button is measured,
                // so a long title wraps instead of pushing the button out of the row.
                Text(
                    text = offer.title,
                    modifier = Modifier.weight(1f),
                    style = typography.titleSmall
                )
                if (showBookmark) {
                    // Remembered only inside this branch, so the callback exists only while the
                    // bookmark button is shown.
                    val onTapBookmarkCallback = remember(onTapBookmark, offer) {
                        { onTapBookmark(offer) }
                    }
                    renderBookmarkButton(isBookmarked = isBookmarked, onTapBookmark = onTapBookmarkCallback)
                }
            }
            OfferTags(offer = offer, count = 1)
            // An applied offer shows a status line in place of the view-offer button and publish
            // date. The whole card stays clickable, so the offer can still be opened.
            if (isApplied) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensions.spacingM),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val colors = LocalColors.current
                    // contentDescription is null because the text beside the icon already states
                    // the status.
                    Icon(
                        painterResource(R.drawable.ic_deleted),
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = colors.informalGreen
                    )
                    Text(
                        stringResource(R.string.mobile_vitae_apply_applied),
                        color = colors.informalGreen,
                        style = LocalTypography.current.bodyS
                    )
                }
            } else {
                // SpaceBetween puts the button at the start and the date tag at the end, and
                // Bottom aligns their lower edges.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // IntrinsicSize.Max sizes the button to its content's widest intrinsic width
                    // instead of stretching it. Its callback uses the same keys and arguments as
                    // the card's, so both open the offer the same way.
                    HWButton(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        text = stringResource(id = R.string.mobile_vitae_lbc_companies_view_offer),
                        onClick = remember(onTapOpen, offer, index) {
                            { onTapOpen(offer, index) }
                        },
                        style = HWButtonStyle.M_OUTLINE,
                        enabled = true,
                        loading = false
                    )
                    PublishDateTag(offer.publishDate)
                }
            }
        }
    }
}
