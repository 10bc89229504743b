/*
 * Builds the full-screen gallery: a top bar titled with the company name, whose back button pops
 * rootNavController, above a two-column lazy grid filled by ImageGalleryContent. One grid state is
 * shared: LaunchedEffect scrolls it to currentIndex, and its canScrollBackward flag tells the top
 * bar whether content sits under it. Two sizes derived from the screen width go into the grid
 * content with the URLs, navigation controller and company name.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beldevan.android.tracking.models.TrackingScreen
import app.buttons.HWIconButton
import app.tracking2.Tracking
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal

@Composable
fun ImageGallery(
    mediaUrl: Array<String>,
    currentIndex: Int,
    companyName: String,
    rootNavController: NavController,
) {
    // Read as a Float so the subtraction and division below keep fractions.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

    // Heights of 16:10 images filling the content width and half of it
    val cellWidth = ((screenWidth - 32) * 10 / 16).dp
    // With a 360dp screen, cellWidth = (360 - 32) * 10 / 16 = 205dp and imageWidth = (360 - 40) *
    // 10 / 32 = 100dp.
    val imageWidth = ((screenWidth - 40) * 10 / 32).dp

    val gridState = rememberLazyGridState()

    // Runs on first composition and again whenever currentIndex changes, so the grid opens at the
    // chosen image.
    LaunchedEffect(currentIndex) {
        gridState.scrollToItem(currentIndex)
    }

    Tracking.TrackScreen(TrackingScreen.IMAGE_GALLERY)

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .background(AppColorsLocal.current.secondary, RectangleShape)
            .fillMaxSize(),
    ) {
        TopBarView(
            title = companyName,
            navigationIcon = {
                HWIconButton(
                    onClick = { rootNavController.popBackStack() }
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            isScrolled = gridState.canScrollBackward,
        )

        // The larger bottom padding leaves extra space below the last row.
        val contentPadding = PaddingValues(
            start = AppDimensionsLocal.current.spacingMedium,
            top = AppDimensionsLocal.current.spacingMedium,
            end = AppDimensionsLocal.current.spacingMedium,
            bottom = AppDimensionsLocal.current.spacingLarge,
        )
        val verticalArrangement = Arrangement.spacedBy(AppDimensionsLocal.current.spacingMedium)
        val horizontalArrangement = Arrangement.spacedBy(AppDimensionsLocal.current.spacingMedium)

        // The grid content lambda is kept across recompositions until one of these inputs changes;
        // mediaUrl is keyed by array identity.
        val gridContent = remember(companyName, mediaUrl, cellWidth, rootNavController, imageWidth) {
            ImageGalleryContent(mediaUrl, cellWidth, rootNavController, companyName, imageWidth)
        }

        // GridCells.Fixed(2) splits the width left after padding and spacing into two equal
        // columns.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            content = gridContent,
        )
    }
}
