/*
 * Renders one article as a tappable card: a remote cover image, the uppercased category as a tag,
 * then the title beside a round chevron icon. Taps anywhere on the card are forwarded to the
 * caller's onTapArticle. The composable keeps no state of its own beyond the Coil image painter,
 * whose load state decides both whether the local placeholder is drawn and whether the shimmer
 * runs.
 */
package app.callbacks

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import app.article.Article
import app.modifier.clickableOnceWithLabel
import app.tags.drawSelectableTagWithDefaults as SelectableTag
import androidx.compose.material3.Card as HWCard
import com.beldevan.android.R
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import androidx.compose.ui.draw.clip
import app.modifier.shimmerLoadingAnimation
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.beldevan.android.vitae.components.tags.HWTagStyle
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ArticleCard(article: Article, onTapArticle : () -> Unit) {
    val modifier = Modifier.fillMaxWidth()

    // The click modifier is added to the full-width modifier that the card receives, so the whole
    // card surface is the tap target.
    val showcaseModifier = modifier.clickableOnceWithLabel(label = null, onClick = { onTapArticle() })

    HWCard(showcaseModifier) {
        Column(
            modifier = Modifier.padding(VitaeDefaults.current.spacing2xl),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The painter is remembered per imageUrl, and changes to its state cause
            // recomposition, so the placeholder choice and the shimmer flag below are checked
            // again as loading moves on.
            val asyncPainter = rememberAsyncImagePainter(model = article.imageUrl)
            // The shimmer on the image is given the screen width in dp and 159f, which matches the
            // image's 159.dp height, so it covers the full cropped image area.
            val placeholder = painterResource(R.drawable.empty_rj_logo_rect)
            // The placeholder is shown while the remote image is loading
            val painter = if (asyncPainter.state is AsyncImagePainter.State.Loading) placeholder else asyncPainter
            // Only the Loading state swaps in the placeholder. On Empty or Error the async painter
            // is drawn. The shimmer stops only on Success, so those states also count as loading.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(159.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmerLoadingAnimation(LocalConfiguration.current.screenWidthDp.toFloat(), 159f, asyncPainter.state !is AsyncImagePainter.State.Success),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier=Modifier.height(VitaeDefaults.current.spacingL))

            // The category is uppercased before it reaches the tag, so the tag style is not relied
            // on to change its case.
            SelectableTag(text = article.category.uppercase(), tagStyle = HWTagStyle.XS_ARTICLE_CATEGORY)

            Spacer(modifier=Modifier.height(VitaeDefaults.current.spacingM))

            // The title takes weight(1f), so it fills whatever width is left after the 44dp circle
            // and the spacingL gap.
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
                verticalAlignment = Alignment.Top
            ){
                // Setting both minLines and maxLines to 3 gives every card's title block the same
                // three-line height: short titles are padded out, and long ones are cut with an
                // ellipsis.
                Text(
                    text = article.title,
                    style = LocalTypography.current.titleStyle,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 3
                )
                // Alignment.Bottom overrides the Row's Top alignment for this circle only, so it
                // sits against the bottom of the three-line title rather than the top.
                Box(
                    modifier = Modifier
                        .background(AppColorsLocal.current.primaryLightest, CircleShape)
                        .size(44.dp)
                        .align(Alignment.Bottom)
                ) {
                    // The 16dp icon is centred in the 44dp circle with a primary tint over
                    // primaryLightest, and its content description gives screen readers the
                    // view-details text.
                    Icon(
                        painter = painterResource(R.drawable.chevron_right),
                        contentDescription = stringResource(R.string.action_view_details),
                        modifier = Modifier.size(16.dp).align(Alignment.Center),
                        tint = AppColorsLocal.current.primary
                    )
                }
            }

        }
    }
}
