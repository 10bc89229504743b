/*
 * Shows a read-only form field: a label, a bordered box with the current value or a placeholder,
 * and an error line. The value is never edited here. A tap on the box calls onClick, and the
 * caller passes a new value once a choice is made elsewhere.
 */
package app.components.fields

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/** A labelled field whose value is chosen elsewhere: tapping it calls onClick. */
@Composable
fun HWSelector(
    value: String,
    onClick: () -> Unit,
    label: String,
    placeholder: String,
    isError: Boolean,
    errorMessage: String,
) {
    val colors = AppColorsLocal.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs)) {
        Text(label, style = LocalTypography.current.label, color = colors.textSecondary)
        // An empty value shows the placeholder in the secondary text colour, and any other value
        // shows in the normal text colour. The border uses the error colour while isError holds
        // and light grey otherwise. The clickable area includes the inner padding.
        Text(
            value.ifEmpty { placeholder },
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, if (isError) colors.error else colors.greyLighter, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(LocalDimensions.current.spacingM),
            style = LocalTypography.current.body,
            color = if (value.isEmpty()) colors.textSecondary else colors.text,
        )
        // The error text is added only while isError holds, so the column grows by one line and
        // the content below it moves down.
        if (isError) Text(errorMessage, style = LocalTypography.current.caption, color = colors.error)
    }
}
