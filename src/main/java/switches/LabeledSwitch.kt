/*
 * Lays out a labelled toggle as a column: an optional title in the secondary text colour, then a
 * row whose text takes the leftover width before a ToggleSwitch. The row and the switch both
 * report to the same callback, and the checked state stays with the caller.
 */
package switches

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components2.ToggleSwitch
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/** A switch with its text before it, and an optional title above; the whole row toggles it. */
@Composable
fun LabeledSwitch(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    color: Color = AppColorsLocal.current.primary,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs)) {
        if (title != null) {
            Text(title, style = LocalTypography.current.label, color = AppColorsLocal.current.textSecondary)
        }
        // toggleable makes a tap anywhere on the row call onCheckedChange with the negated checked
        // value.
        Row(
            Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onCheckedChange),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets long text wrap instead of pushing the switch off the row.
            Text(text, modifier = Modifier.weight(1f), style = LocalTypography.current.body)
            ToggleSwitch(checked = checked, backgroundOn = color, onCheckChange = onCheckedChange)
        }
    }
}
