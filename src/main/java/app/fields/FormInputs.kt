/*
 * Three form building blocks that share the theme's dimensions and typography: a one-line editable
 * text field, a tappable read-only value row, and a titled column that stacks fields. TextInput is
 * controlled, so the caller owns the text and must pass each change back in as the new value.
 * SelectorInput holds no state and only reports taps, which leaves the picker and the value it
 * shows to the caller.
 */
package app.fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/** A labelled one-line text field of a form. */
@Composable
fun TextInput(
    label: String,
    value: String,
    placeholder: String,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
) {
    // The field shows only what value holds, so nothing typed appears until the caller's
    // onValueChange leads to a new value being passed in.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        enabled = enabled,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** A read-only field of a form that opens a picker when tapped; shows the placeholder while empty. */
@Composable
fun SelectorInput(label: String, placeholder: String, value: String, onClick: () -> Unit) {
    // The clickable modifier sits on the whole column, so the label and the value are one tap
    // target.
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs),
    ) {
        Text(label, style = LocalTypography.current.label)
        // Only an exactly empty string falls back: "" shows the placeholder, while "Paris" or even
        // a single space is shown as is.
        Text(value.ifEmpty { placeholder }, style = LocalTypography.current.body)
    }
}

/** A titled group of form fields. */
@Composable
fun FormSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS)) {
        Text(title, style = LocalTypography.current.subtitle)
        content()
    }
}
