/*
 * Draws a checkbox with its text on one row, and an optional caption above, inside a full-width
 * column. The caller owns the checked state and gets each toggle through onCheckedChange.
 */
package app.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/** A checkbox with its text beside it, and an optional title above. */
@Composable
fun HwCheckbox(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkedColor: Color = AppColorsLocal.current.primary,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs)) {
        // A null title leaves only the row in the column, so no spacing gap appears above the
        // checkbox.
        if (title != null) {
            Text(title, style = LocalTypography.current.label, color = AppColorsLocal.current.textSecondary)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the checked colour is overridden, and other states keep the library defaults.
            // The box never changes by itself: it shows whatever checked value the caller passes
            // back after onCheckedChange.
            Checkbox(checked = checked, onCheckedChange = onCheckedChange, colors = CheckboxDefaults.colors(checkedColor = checkedColor))
            Text(text, style = LocalTypography.current.body)
        }
    }
}
