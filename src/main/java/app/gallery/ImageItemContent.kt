/*
 * Draws one gallery tile: a cropped remote image that reports its own index when tapped. When the
 * list holds more than six entries, the tile at index 5 also gets a dark overlay showing how many
 * images remain. The class holds the click callback, the tile height and the list, and invoke is
 * called once per tile with that tile's URL and index. The list is read only for its size.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.account.ComposeHelpers
import app.modifier.clickableOnceWithLabel
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal
import app.vitae.LocalTypography as AppTypographyLocal
import coil.compose.AsyncImage

class ImageItemContent(
    private val onItemClick: (Int) -> Unit,
    private val spacing: Float,
    private val items: List<String>
) {
    /**
     * Each call composes one tile. imageUrl feeds the image, and index decides both the click
     * payload and whether the overlay appears.
     */
    @Composable
    operator fun invoke(imageUrl: String, index: Int, dp: Dp) {
        // Keyed on index and onItemClick, so the same lambda is kept across recompositions and
        // rebuilt only when the tile's index or the callback changes.
        val onClick = remember(index, onItemClick) {
            {
                onItemClick(index)
            }
        }
        Box(
            modifier = Modifier.clickableOnceWithLabel(onClick = onClick),
        ) {
            // The image and the overlay below share the 200.dp width and the spacing-derived
            // height, so the overlay covers the image exactly in the Box.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(200.dp)
                    .height(spacing.dp)
                    .clip(RoundedCornerShape(AppDimensionsLocal.current.spacingS)),
                contentScale = ContentScale.Crop
            )
            // The sixth image shows how many more images there are
            if (items.size > 6 && index == 5) {
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .height(spacing.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(color = AppColorsLocal.current.overlayBlackDark),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label is given the number of images past the first six: with 10 items,
                    // the tile at index 5 is formatted with 4.
                    Text(
                        text = ComposeHelpers.formatStringResource(
                            libResId = R.string.base_app_extra_pictures_label,
                            (items.size - 6)
                        ),
                        modifier= Modifier.padding(AppDimensionsLocal.current.spacingM),
                        color = AppColorsLocal.current.informalBlueLightest,
                        style = AppTypographyLocal.current.body
                    )
                }
            }
        }
    }

}
