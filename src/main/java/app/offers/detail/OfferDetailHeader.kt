/*
 * Draws the header of an offer detail screen: a rounded picture, taken from the offer's media or a
 * placeholder, with round action buttons laid over its top and the company status indicator over
 * its bottom-left corner. OfferDetailHeader works out the picture URL, stacks these layers inside
 * one Box and routes each tap to a callback from the caller. ActionItem draws each round button.
 * Tapping the picture hands the caller the offer's photo URLs for a gallery.
 */
package app.offers.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton
import app.insets.applyInsets
import app.modifier.clickableOnce
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.offer.ui.renderStatusIndicator
import app.ui.image.NetworkImage
import app.ui.util.AppUiHelper
import app.vitae.AppColorsLocal
import com.beldevan.android.R
import com.beldevan.android.core.models.company.CompanyMediaType

/**
 * The picture URL and the placeholder are remembered with the offer as key, so they are recomputed
 * only when a different offer is passed, not on every recomposition.
 */
@Composable
fun OfferDetailHeader(
    offer: Offer,
    isBookmarked: Boolean,
    onTapBack: () -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    onTapShare: () -> Unit,
    onTapOnCompanyLogo: () -> Unit,
    showBookmark: Boolean,
    onTapToShowGallery: (photosURL: Array<String>, defaultPhotoIndex: Int) -> Unit,
) {

    // Photo URL
    val photoURL = remember(offer) {
        // Augmented offers take the first photo media with a non-empty image list. If that media
        // holds no displayed image, the URL is null and the placeholder is shown.
        if (offer.isAugmented) {
            val listMedias = offer.listMedias
            val photosList = listMedias.filter {
                it.idTypeMedia == CompanyMediaType.PHOTO && it.imageList.isNotEmpty()
            }
            photosList.firstOrNull()?.imageList?.firstOrNull { it.isDisplayed }?.url
        } else {
            // A blank header picture becomes null, so the placeholder branch below handles it.
            offer.skinHeaderPicture.ifBlank { null }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .applyInsets()
                .padding(
                    start = AppUiHelper.currentDimens.spacingLarge,
                    top = AppUiHelper.currentDimens.spacingMedium,
                    end = AppUiHelper.currentDimens.spacingLarge,
                )
        ) {
            // Catches both a null URL and an empty string from the augmented media path; the
            // placeholder is 128dp tall, while a loaded picture is 192dp.
            if (photoURL.isNullOrEmpty()) {
                // Placeholder picked from the offer id
                val placeholderRes = remember(offer) {
                    // Example: offerId 7 gives remainder 1 and the third background, 5 gives 2 and
                    // the second, and 6 gives 0 and the first; any other remainder also falls to
                    // the first background.
                    when (offer.offerId % 3) {
                        1 -> R.drawable.bg_offer_header_3
                        2 -> R.drawable.bg_offer_header_2
                        else -> R.drawable.bg_offer_header_1
                    }
                }
                Image(
                    modifier = Modifier
                        .height(128.dp)
                        .clip(RoundedCornerShape(12))
                        .fillMaxWidth(),
                    painter = painterResource(placeholderRes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The gallery list is built at tap time, apart from photoURL: it takes every photo
                // media, including those with empty image lists, keeps each image whether
                // displayed or not, drops null URLs and opens at index 0, so the first entry need
                // not be the picture shown here.
                NetworkImage(
                    model = photoURL,
                    contentDescription = null,
                    modifier = Modifier
                        .height(192.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12))
                        .clickableOnce(onClick = {
                            val photosURL = offer.listMedias
                                .filter { it.idTypeMedia == CompanyMediaType.PHOTO }
                                .flatMap { it.imageList.orEmpty() }
                                .mapNotNull { it.url }
                            onTapToShowGallery(photosURL.toTypedArray(), 0)
                        }),
                    contentScale = ContentScale.Crop,
                )
            }
            // This row is drawn after the picture in the same Box, so it sits on top of it at the
            // top-start corner; the weighted Spacer takes all free width, pushing share and
            // bookmark to the end while close stays at the start.
            Row(
                modifier = Modifier.padding(
                    start = AppUiHelper.currentDimens.spacingSmall,
                    top = AppUiHelper.currentDimens.spacingSmall,
                    end = AppUiHelper.currentDimens.spacingSmall,
                ),
                horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimens.spacingSmall),
            ) {
                ActionItem(
                    painter = painterResource(R.drawable.hero_warning_triangle),
                    tint = AppUiHelper.currentColors.primary,
                    label = stringResource(R.string.close),
                ) {
                    onTapBack()
                }
                Spacer(Modifier.weight(1f))
                ActionItem(
                    painter = painterResource(R.drawable.hero_check_square),
                    tint = AppUiHelper.currentColors.primary,
                    label = stringResource(R.string.share_this_annoucement),
                ) {
                    onTapShare()
                }
                // The bookmark button appears only when showBookmark is set; its icon and its
                // accessibility label both follow isBookmarked, and the unspecified tint leaves
                // the star drawable in its own colors.
                if (showBookmark) {
                    ActionItem(
                        painter =
                            painterResource(
                                if (isBookmarked) {
                                    R.drawable.ic_star_filled
                                } else {
                                    R.drawable.ic_star
                                },
                            ),
                        tint = Color.Unspecified,
                        label =
                            stringResource(
                                if (isBookmarked) {
                                    R.string.bookmarked
                                } else {
                                    R.string.bookmark
                                },
                            ),
                    ) {
                        // The bookmark callback takes a SerpOffer, so the offer is cast to that
                        // type before it is passed on.
                        onTapBookmark(offer as SerpOffer)
                    }
                }
            }
            // Aligned to the bottom-start of the outer Box, so the indicator overlays the
            // lower-left corner of the picture or placeholder, inset by the large spacing.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = AppUiHelper.currentDimens.spacingLarge,
                        bottom = AppUiHelper.currentDimens.spacingLarge,
                    )
                    .clickableOnce(onClick = { onTapOnCompanyLogo() })
            ) {
                renderStatusIndicator(offer.companyLogo, offer.isAnonymous)
            }
        }
    }
}

/**
 * Round 32dp button filled with the theme's secondary color around a 12dp icon; the label is not
 * drawn but serves as the icon's content description for accessibility.
 */
@Composable
fun ActionItem(
    painter: Painter,
    tint: Color,
    label: String,
    onClick: () -> Unit,
) {
    HWIconButton(
        onClick = onClick,
        modifier =
            Modifier
                .background(AppColorsLocal.current.secondary, shape = CircleShape)
                .size(32.dp),
        icon = {
            Icon(
                painter = painter,
                contentDescription = label,
                tint = tint,
                modifier = Modifier.size(12.dp),
            )
        },
    )
}
