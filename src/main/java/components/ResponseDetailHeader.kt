/*
 * Holds the response screen's header pieces: a status style record, a cropped picture whose
 * opacity follows a scroll-driven fraction, and a top bar whose background and title opacity come
 * from callers. The toolbar reports its measured height through onHeight. The opacity values
 * arrive as lambdas, so callers can pass scroll state without reading it themselves.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseStatus

/** Look of one response status: its header picture, colours and whether the steps show. */
data class StatusStyle(
    val iconRes: Int,
    val color: Color,
    val containerColor: Color,
    val showSteps: Boolean,
)

/** The status picture at the top of the response; it fades as the list scrolls up. */
@Composable
fun ResponseStatusHeaderImage(painter: Painter, height: Int, visibleFraction: () -> Float) {
    /**
     * height is in pixels and is converted with the current density, so 600 px at density 3 gives
     * 200 dp.
     */
    val heightDp = with(LocalDensity.current) { height.toDp() }
    /**
     * A height of zero or less falls back to 200 dp. Reading visibleFraction inside graphicsLayer
     * keeps opacity changes in the draw phase, so scrolling redraws the layer without recomposing.
     */
    Image(
        painter,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().then(if (height > 0) Modifier.height(heightDp) else Modifier.height(200.dp))
            .graphicsLayer { alpha = visibleFraction() },
    )
}

/** The response's top bar: back button and the offer title, which appears once the header scrolls away. */
@Composable
fun ResponseDetailToolbar(
    title: String,
    status: OfferResponseStatus,
    typeResponse: TypeResponse,
    backgroundAlpha: () -> Float,
    titleAlpha: () -> Float,
    onHeight: (Int) -> Unit,
    onBack: () -> Unit,
) {
    val colors = AppColorsLocal.current
    // onSizeChanged sits before statusBarsPadding, so the height passed to onHeight includes the
    // status bar inset plus the 56 dp row. backgroundAlpha is read while composing and clamped, so
    // 1.4 draws fully opaque and -0.2 fully clear.
    Box(
        Modifier.fillMaxWidth().onSizeChanged { onHeight(it.height) }
            .graphicsLayer { }.background(colors.secondary.copy(alpha = backgroundAlpha().coerceIn(0f, 1f)))
            .statusBarsPadding()
    ) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.primary)
            }
            // The title stays on one line with an ellipsis, and its alpha is clamped to 0..1 like
            // the background.
            Text(
                title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colors.text,
                modifier = Modifier.padding(end = 16.dp).alpha(titleAlpha().coerceIn(0f, 1f)),
            )
        }
    }
}
