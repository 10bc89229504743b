/*
 * Draws a tappable media card for a company video, with layers in this order: the cover image, a
 * full-size dark overlay, a centered circular icon, and the title at the bottom. A Box draws later
 * children over earlier ones, so the overlay dims the image but not the icon or text. A tap
 * anywhere on the card passes the media's url to onTap.
 */
package app.company.augmented

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnce
import coil.compose.AsyncImage
import app.company.media2.CompanyMediaVideo
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
internal fun MediaSection(media: CompanyMediaVideo, onTap: (String) -> Unit) {
    // Height is fixed at 206 dp, and the rounded clip bounds every layer drawn inside, including
    // the overlay.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(206.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickableOnce(null) { onTap(media.url) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Without a cover image the placeholder is shown blurred
        AsyncImage(
            model = media.coverUrl,
            contentDescription = null,
            modifier = if (media.coverUrl.isNullOrEmpty()) Modifier.fillMaxSize().blur(20.dp) else Modifier.fillMaxSize(),
            placeholder = painterResource(2131165441),
            error = painterResource(2131165441),
        )
        // Fills the whole card after the image is drawn, so the image shows through it, darkened.
        Box(
            modifier = Modifier.fillMaxSize().background(AppColorsLocal.current.overlayBlackDark)
        )
        // Modifier order sets the size: the icon is 44 dp, the circle fills all of it, then 14 dp
        // padding shrinks the drawn icon to 16 dp, leaving a colored ring around it.
        Icon(
            painter = painterResource(2131165368),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .background(AppColorsLocal.current.secondary, CircleShape)
                .padding(14.dp)
                .align(Alignment.Center),
            tint = AppColorsLocal.current.primary
        )
        // The fallback string is used only when title is null, so an empty title shows nothing.
        // Padding comes before fillMaxWidth, so the text is inset by spacingM on each side and cut
        // off after two lines.
        Text(
            text = media.title ?: stringResource(2131755269),
            color = AppColorsLocal.current.secondary,
            modifier = Modifier
                .padding(LocalDimensions.current.spacingM)
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTypography.current.body
        )
    }
}
