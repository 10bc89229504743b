/*
 * Composables for the top of an offer screen: a cropped full-width cover image and a rounded
 * header card showing the title, the company name and a collapsible details block. OfferHeader
 * reports where the title row sits in root coordinates, converted from pixels to dp, through a
 * callback to its caller. The expanded flag lives in rememberSaveable state that drives both the
 * animated details block and the label and icon of the tag that toggles it.
 */
package app.offers.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.components.tags.HWTagStyle
import app.offer.ui.CompanyName
import app.offer.response.OfferResponse
import tags.HWTag
import app.vitae.LocalTypography as LocalAppTypography
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions

/**
 * size is used as the height in dp for both the box and the image. coverOpacityProvider is called
 * inside graphicsLayer, so Compose state read there is read when the layer is drawn and
 * invalidates only that layer rather than recomposing Image.
 */
@Composable
fun OfferCover(cover: Painter, size: Int, coverOpacityProvider: () -> Float) {
    Box(modifier = Modifier.fillMaxWidth().height(size.dp)) {
        Image(
            painter = cover,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(size.dp)
                .graphicsLayer { alpha = coverOpacityProvider() },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * size is also the top corner radius in dp, so the card's rounding grows with the value passed in.
 */
@Composable
fun OfferHeader(size: Int, offerResponse: OfferResponse, onOfferTitlePositioned: (Int) -> Unit) {
    // Pixels per dp, used to turn the title's root y from px into dp. For example, at density 2.5
    // a y of 400 px is reported as 160, and toInt truncates any fraction toward zero.
    val density = LocalDensity.current.density
    // Starts collapsed. Because the flag is saveable it keeps its value across configuration
    // changes and saved-state restoration.
    var showMore by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                LocalVitaeColors.current.background,
                RoundedCornerShape(topStart = size.dp, topEnd = size.dp)
            )
            .padding(
                start = LocalVitaeDimensions.current.spacingM,
                top = LocalVitaeDimensions.current.spacingM,
                end = LocalVitaeDimensions.current.spacingM,
                bottom = LocalVitaeDimensions.current.spacingS
            )
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    // Reports where the title is laid out
                    .onGloballyPositioned { coordinates ->
                        onOfferTitlePositioned((coordinates.positionInRoot().y / density).toInt())
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = offerResponse.title, style = LocalAppTypography.current.title)
            }
            CompanyName(offerResponse.companyName, offerResponse.companySlug, offerResponse.isAnonymous)
            Spacer(Modifier.height(LocalVitaeDimensions.current.spacingL))
            // Cross-fades between the collapsed state, which renders nothing, and the expanded
            // details, so the header height changes as showMore flips.
            AnimatedContent(
                targetState = showMore,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "show more"
            ) { expanded ->
                if (expanded) {
                    OfferDetailContent(
                        offerResponse,
                        Modifier.padding(bottom = LocalVitaeDimensions.current.spacingL)
                    )
                }
            }
            // The label and icon switch at once on the same flag, while the details block below is
            // still fading.
            val text = stringResource(if (showMore) 2131756085 else 2131756086)
            val icon = if (showMore) {
                painterResource(2131165298)
            } else {
                painterResource(2131165295)
            }
            // Each tap flips showMore, which in turn drives the AnimatedContent above together
            // with this tag's label and icon.
            HWTag(
                text = text,
                isIconTrailing = true,
                icon = icon,
                style = HWTagStyle.S_PRIMARY,
                onClick = { showMore = !showMore }
            )
        }
    }
}
