/*
 * Defines a banner's colour set and draws the banner as one row: a tinted icon, text that fills
 * the remaining width, and a close button. The content colour in BannerStyle tints the icon, the
 * text and the close icon alike.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/** Colours of an [InfoBanner]: its background, its text and icon, and the style of its button. */
data class BannerStyle(val background: Color, val content: Color, val buttonStyle: HWButtonStyle)

/** A rounded banner with an icon and a text; the close icon (when [showButton] is false, or always) calls [onClose]. */
@Composable
fun InfoBanner(
    icon: Painter,
    text: AnnotatedString,
    style: BannerStyle,
    showButton: Boolean,
    onClose: () -> Unit,
) {
    /**
     * background comes before padding, so the 8 dp rounded fill covers the 12 dp inset and the
     * content sits inside it.
     */
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(style.background, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with no content description, and is drawn at 24 dp in the
        // content colour.
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(style.content))
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text all the width left after the icon, the gap and the button, so
        // long text wraps instead of pushing the close button off.
        Text(text = text, color = style.content, style = LocalTypography.current.body, modifier = Modifier.weight(1f))
        IconButton(onClick = onClose) {
            // The close icon also has no content description.
            Icon(Icons.Default.Close, contentDescription = null, tint = style.content)
        }
    }
}
