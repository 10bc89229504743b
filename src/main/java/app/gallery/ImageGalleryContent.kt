/*
 * Builds the gallery's lazy-grid items and the action that opens one picture full screen.
 * ImageGalleryContent is a function object used where a LazyGridScope block is expected. Each item
 * gets the whole images array and its own index, which is the same data GalleryItemClick sends to
 * the detail destination.
 */
package app.gallery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * The gallery grid's items: every third picture (0, 3, 6...) spans both columns at [cellWidth]
 * high, the others take one column at [imageWidth] high.
 */
class ImageGalleryContent(
    private val images: Array<String>,
    private val cellWidth: Dp,
    private val navController: NavController,
    private val companyName: String,
    private val imageWidth: Dp,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        images.forEachIndexed { index, url ->
            if (index % 3 == 0) {
                // A span of 2 assumes a grid of two columns. With 5 pictures, indices 0 and 3 take
                // a full row and 1, 2 and 4 take half, so 4 sits alone. Keys are indices, so they
                // stay unique.
                scope.item(key = index, span = { GridItemSpan(2) }) {
                    GalleryCaptionItem(cellWidth, navController, images, index, companyName, url)
                }
            } else {
                scope.item(key = index, span = { GridItemSpan(1) }) {
                    GalleryCaptionItemAlt(imageWidth, navController, images, index, companyName, url)
                }
            }
        }
    }
}

/** Opens the picture at [index] full screen. */
class GalleryItemClick(
    private val navController: NavController,
    private val images: Array<String>,
    private val index: Int,
    private val companyName: String,
) : () -> Unit {
    override fun invoke() {
        // The whole array goes along with the index, so the detail screen can page through every
        // picture starting from the tapped one.
        navController.navigate(Destinations.Media.ImageGalleryDetail(images, index, companyName))
    }
}
