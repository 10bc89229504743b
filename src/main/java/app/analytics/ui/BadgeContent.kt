@file:JvmName("BadgeContent")

package app.analytics.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** A label in the given style and color, as buttons and the bottom bar show it. */
@Composable
@JvmName("Content")
fun BadgeContent(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
    color: Color,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(text = text, modifier = modifier, color = color, maxLines = maxLines, overflow = overflow, style = style)
}
