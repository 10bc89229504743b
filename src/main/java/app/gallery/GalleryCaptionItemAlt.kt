/*
 * Renders one tappable gallery thumbnail: the url image, cropped to the given height and clipped
 * to 8dp corners, whose tap runs a GalleryItemClick carrying all images, this index and the
 * company name.
 */
package app.gallery

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.modifier.tappable
import coil.compose.AsyncImage

@Composable
fun LazyGridItemScope.GalleryCaptionItemAlt(
    height: Dp,
    navController: NavController,
    images: Array<String>,
    index: Int,
    companyName: String,
    url: String,
) {
    // Kept across recompositions until one of these keys changes; a new array with the same
    // entries still counts as a change.
    val onClick = remember(navController, images, index, companyName) {
        GalleryItemClick(navController, images, index, companyName)
    }

    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .tappable(null, onClick),
        contentScale = ContentScale.Crop,
    )
}
