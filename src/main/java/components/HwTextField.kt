/*
 * Wraps Material 3 OutlinedTextField with a fixed single-line layout, the body style and theme
 * border colours, passing the value, change callback and keyboard settings straight through.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

/** The forms' single-line text field: an outlined box in the theme's colours with its label. */
@Composable
fun HwTextField(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // fillMaxWidth is chained after the caller's modifier, so the field always spans the width it
    // is given. Only the two border colours are themed: primary when focused and greyLight
    // otherwise. The rest keep Material defaults.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        textStyle = LocalTypography.current.body,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColorsLocal.current.primary,
            unfocusedBorderColor = AppColorsLocal.current.greyLight,
        ),
    )
}
