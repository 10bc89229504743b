/*
 * Two near-identical composables draw a cropped cover with a height of showStatus dp. One loads
 * the cover through Coil's AsyncImage using title as the model, and the other draws a Painter it
 * is given. Each fades the image with coverOpacityProvider and shows a status indicator at the
 * bottom start while that opacity is above zero.
 */
package app.companydetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.offer.ui.renderStatusIndicator
import app.vitae.VitaeDefaults
import coil.compose.AsyncImage

/**
 * Displays a cover image loaded from the given model, with a label at the bottom start
 * when the derived cover state allows it.
 */
@Composable
fun CoverTextSection(
    title: String,
    showStatus: Int,
    coverOpacityProvider: () -> Float,
    statusText: String
) {
    // derivedStateOf turns the opacity into a boolean, so this composable recomposes only when the
    // opacity crosses zero. For example, going from 0.4 to 0.2 causes no recomposition, while
    // going from 0.1 to 0 hides the indicator.
    val isLoading by remember {
        derivedStateOf { coverOpacityProvider() > 0f }
    }
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(showStatus.dp)
    ) {
        // The alpha is read inside graphicsLayer, so changes in opacity update the layer without
        // recomposing. Crop fills the full width at the fixed height and cuts off any overflow.
        AsyncImage(
            model = title,
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .height(showStatus.dp)
                .graphicsLayer { alpha = coverOpacityProvider() },
            contentScale = ContentScale.Crop
        )
        if (isLoading) {
            // The indicator receives statusText and false, and is placed over the image with
            // spacingL start padding and 38 dp bottom padding.
            renderStatusIndicator(
                statusText,
                false,
                androidx.compose.ui.Modifier
                    .align(androidx.compose.ui.Alignment.BottomStart)
                    .padding(start = VitaeDefaults.current.spacingL, bottom = 38.dp)
            )
        }
    }
}

/**
 * Displays a cover section with image
 */
@Composable
fun CoverImageSection(
    cover: Painter,
    showStatus: Int,
    coverOpacityProvider: () -> Float,
    statusText: String
) {
    val isLoading by remember {
        derivedStateOf { coverOpacityProvider() > 0f }
    }
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(showStatus.dp)
    ) {
        // The fading and cropping match the Coil version, but the caller supplies the painter, so
        // nothing is loaded here.
        Image(
            painter = cover,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .height(showStatus.dp)
                .graphicsLayer { alpha = coverOpacityProvider() }
        )
        if (isLoading) {
            renderStatusIndicator(
                statusText,
                false,
                androidx.compose.ui.Modifier
                    .align(androidx.compose.ui.Alignment.BottomStart)
                    .padding(start = VitaeDefaults.current.spacingL, bottom = 38.dp)
            )
        }
    }
}
