/*
 * Shows picture URLs in a horizontally scrolling row of fixed 160×112 dp cropped, rounded
 * thumbnails loaded by Coil, each reporting its position when tapped.
 */
package gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.vitae.VitaeDefaults
import coil.compose.AsyncImage

/** A horizontal row of pictures; a tap calls [onClick] with the tapped picture's index. */
@Composable
fun GalleryRow(
    items: List<String>,
    onClick: (Int) -> Unit,
) {
    // Spacing comes from VitaeDefaults.defaultLocal, read from the composition.
    val dimensions = VitaeDefaults.defaultLocal.current
    // The lazy row composes only the pictures in view. The horizontal content padding insets the
    // first and last picture from the edges.
    LazyRow(
        contentPadding = PaddingValues(horizontal = dimensions.spacing2xl),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingM),
    ) {
        // The index is the position in items, so callers resolve it against the same list. The
        // click ripple is drawn inside the rounded clip, since clickable follows clip.
        itemsIndexed(items) { index, url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(width = 160.dp, height = 112.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onClick(index) },
            )
        }
    }
}
