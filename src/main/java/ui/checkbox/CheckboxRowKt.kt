/*
 * Lays out a labeled toggle row: an optional one-line title sits above a row that pairs body text
 * with the renderSwitch call. That call receives checked, onCheckedChange and enabled unchanged.
 * CheckboxRow keeps no state, so the caller must pass each new checked value back in.
 */
package ui.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.Text
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import app.ui.components2.renderSwitch

@Composable
fun CheckboxRow(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    color: Color = AppColorsLocal.current.grey
) {
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS),
        horizontalAlignment = Alignment.Start
    ) {
        // When title is null only the row is emitted. The color parameter tints just this title
        // and never the body text, and a long title is cut to one ellipsized line.
        if (title != null) Text(
            text = title,
            modifier = Modifier.fillMaxWidth(1f),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.titleStyle,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingL),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all width left after the switch, which keeps the switch at
            // the row's end.
            Text(
                text = text,
                modifier = Modifier.weight(1f), style = LocalTypography.current.bodyStyle
            )
            renderSwitch(checked, onCheckedChange, enabled = enabled)
        }
    }
}
