/*
 * Draws a vertical timeline of text steps. Each row holds a column with a dot and a connecting
 * line, followed by the step's text. The row's minimum intrinsic height lets the line stretch as
 * tall as the text, so the connectors join up whatever the text's length.
 */
package app.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/**
 * The steps of a process, one row each: a marker in [accentColor] joined to the next by a line
 * (none below the last), then the step's text. An empty list draws nothing.
 */
@Composable
fun stepList(items: List<String>, accentColor: Color, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier.
    Column(modifier = modifier ?: Modifier) {
        items.forEachIndexed { index, step ->
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM),
            ) {
                // The marker column: the dot and, except for the last step, the line that runs
                // down to the next dot.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The 4dp top padding lowers the 12dp dot toward the first line of text.
                    Box(Modifier.padding(top = 4.dp).size(12.dp).background(accentColor, CircleShape))
                    // lastIndex is size minus 1: with 3 steps, indices 0 and 1 draw a line and 2
                    // does not; a single step draws none.
                    if (index < items.lastIndex) {
                        // weight(1f) fills the row's remaining height, which IntrinsicSize.Min
                        // bounds to the tallest child. Without that bound, the line would have no
                        // finite height to fill.
                        Box(Modifier.width(2.dp).weight(1f).background(accentColor))
                    }
                }
                // The bottom padding is the gap between steps and counts in the row's height, so
                // the line runs through it and reaches the next dot.
                Text(
                    text = step,
                    modifier = Modifier.padding(bottom = LocalDimensions.current.spacingL),
                    style = LocalTypography.current.body,
                )
            }
        }
    }
}
