/*
 * Draws the given painter as a 12 dp icon, with Color.Unspecified keeping its own colours. The
 * title string serves only as the icon's accessibility description, and no text is shown.
 */
package app.offers.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class TitleContent2(private val titleStyle: Painter, private val title: String) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = titleStyle,
            contentDescription = title,
            modifier = Modifier
                .size(12.dp),
            tint = Color.Unspecified
        )
    }

}
