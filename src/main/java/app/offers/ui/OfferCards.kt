/*
 * Draws one offer card for a results list. OfferCard builds the outer modifier (full width, an
 * optional minimum width and an optional open tap) and wraps OfferContent in a PaddedContainer.
 * OfferContent draws an 80 dp capsule, showing either the header picture under a scrim or a local
 * icon, then a row with the status indicator at the start and optional mask and bookmark buttons
 * at the end. OfferCard passes its flags on under other names: compact dims, showActions disables,
 * showBadge shows the mask button and isSelected shows the bookmark button.
 */
package app.offers.ui

import com.beldevan.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.offer.model.SerpOffer
import app.offer.ui.OfferTapMask
import app.offer.ui.renderBookmarkButton
import app.offer.ui.renderStatusIndicator
import app.ui.components2.PaddedContainer
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.modifier.clickableOnce
import app.view.ImageComposable

/**
 * index is used only as the second argument of onTapOpen, which lets the caller know which list
 * position was opened.
 */
@Composable
fun OfferCard(
    offer: SerpOffer,
    compact: Boolean,
    index: Int,
    showActions: Boolean,
    onTapOpen: (SerpOffer, Int) -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    isBookmarked: Boolean,
    isSelected: Boolean,
    showBadge: Boolean = false,
    isClickable: Boolean = true,
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier,
    minWidth: Dp? = null
) {
    // Modifiers chain in order: full width first, a minimum width only when minWidth is non-null,
    // then the open tap only when isClickable is true. With isClickable false, the card body
    // ignores taps.
    val cardModifier = modifier.fillMaxWidth()
        .let { base -> minWidth?.let { base.widthIn(min = it) } ?: base }
        .let { base -> if (isClickable) base.clickableOnce(null) { onTapOpen(offer, index) } else base }

    // When clickable, the whole card handles the open tap, but the mask and bookmark buttons inside it take their
    // own taps.
    PaddedContainer(
        modifier = cardModifier,
        content = {
            OfferContent(
                offer = offer,
                isBookmarked = isBookmarked,
                onBookmark = onTapBookmark,
                isDimmed = compact,
                onTapMask = onDismiss,
                showMask = showBadge,
                showBookmark = isSelected,
                isDisabled = showActions
            )
        }
    )
}

@Composable
fun OfferContent(
    offer: SerpOffer,
    isBookmarked: Boolean,
    isDimmed: Boolean,
    onBookmark: (SerpOffer) -> Unit,
    isDisabled: Boolean,
    showBookmark: Boolean,
    showMask: Boolean,
    onTapMask: () -> Unit
) {
    // Dimming or disabling lowers the whole capsule to 32% opacity, whether it shows the picture
    // or the icon.
    val capsuleModifier = Modifier.height(80.dp)

    // ✅ Capsule section, dimmed when the card is dimmed or disabled
    Box(
        modifier = if (isDimmed || isDisabled) capsuleModifier.alpha(0.32f) else capsuleModifier
    ) {
        // An empty picture string takes the local icon branch, so no image load is attempted.
        if (offer.skinHeaderPicture.isNotEmpty()) {
            ImageComposable(
                url = offer.skinHeaderPicture,
                contentDescription = null,
                modifier = Modifier.height(80.dp),
                contentScale = ContentScale.Crop
            )
            // This box is drawn after the image, so the scrim lies on top of it and fills the
            // capsule Box.
            Box(
                Modifier
                    .matchParentSize()
                    .background(LocalVitaeColors.current.imageScrim, RectangleShape)
            )
        } else {
            // Without a header picture, pick a local icon from the offer id
            val iconRes = remember(offer) {
                // remember keyed on offer recomputes the icon only when the offer changes.
                // Kotlin's % keeps the sign of the dividend, so id 7 gives 1 (rocket), while a
                // negative id such as -4 gives -1 and takes the else branch.
                when (offer.offerId % 3) {
                    0 -> R.drawable.vitae_checker
                    1 -> R.drawable.vitae_rocket
                    2 -> R.drawable.vitae_doc
                    else -> R.drawable.vitae_checker
                }
            }
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }

    // spacing8 sets both the row's start padding and the gap between the mask and bookmark
    // buttons.
    val spacing8 = LocalVitaeDimensions.current.spacingL
    val spacing12 = LocalVitaeDimensions.current.spacingM

    // ✅ Right side row
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing8,
                    top = 19.dp,
                    end = spacing12,
                    bottom = 19.dp
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween puts the status indicator at the start and the button row at the end.
        renderStatusIndicator(offer.companyLogo, offer.isAnonymous)

        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing8),
            verticalAlignment = Alignment.Top
        ) {
            // A button whose flag is false is left out of the layout rather than hidden, so the
            // remaining button shifts over without an empty gap.
            if (showMask) {
                OfferTapMask(onClick = onTapMask)
            }

            if (showBookmark) {
                // The tap hands this card's offer to onBookmark. This code never changes
                // isBookmarked, so the icon shows whatever state the caller passes in.
                renderBookmarkButton(
                    isBookmarked = isBookmarked,
                    onTap = {
                        onBookmark(offer)
                    }
                )
            }
        }
    }
}
