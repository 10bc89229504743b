package app.offer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * The image at [textToDraw] (a logo url), fitted in [modifier]; [pressPainter] shows while it
 * loads and [offPainter] when it can't be loaded (or the url is blank).
 */
@Composable
fun StatusText(textToDraw: String, modifier: Modifier, pressPainter: Painter, offPainter: Painter) {
    AsyncImage(
        model = textToDraw.ifBlank { null },
        contentDescription = null,
        modifier = modifier,
        placeholder = pressPainter,
        error = offPainter,
        fallback = offPainter,
        contentScale = ContentScale.Fit
    )
}
