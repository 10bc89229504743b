/*
 * Draws a read-only label: a small dot filled with the given color, followed by the label text,
 * inside a row with a thin rounded grey outline. Colors, spacing and text style come from the
 * app's composition locals, so the label follows whichever theme values are provided above it.
 */
package app.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography

@Composable
fun drawColorLabel(color: Color, label: String) {
    val alignment = Alignment.CenterVertically
    // The border is applied before the start padding, so the outline wraps the padding as well as
    // the content.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = alignment,
        modifier = Modifier
            .border(1.dp, AppColorsLocal.current.greyLighter, RoundedCornerShape(4.dp))
            .padding(start = LocalSpacing.current.s)
    ) {
        // Clipping to a circle before painting the rectangular background turns the 8dp square
        // into a round dot.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color, RectangleShape)
                .align(alignment)
        )
        // The label's end padding matches the row's start padding, so the text and dot look evenly
        // inset inside the outline.
        Text(
            label,
            modifier = Modifier
                .padding(
                    start = LocalSpacing.current.xs,
                    top = LocalSpacing.current.xs,
                    end = LocalSpacing.current.s,
                    bottom = LocalSpacing.current.xs
                ),
            style = LocalTypography.current.label
        )
    }
}
