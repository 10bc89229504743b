/*
 * Wraps an outlined single-line text field with a label, a placeholder, error text, focus
 * reporting and an optional input filter. The field is controlled: it always shows the value the
 * caller passes in.
 */
package app.components.fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A labelled one-line form field. The error message shows under it while isError holds; an input
 * the validator refuses is dropped.
 */
@Composable
fun HWTextField(
    label: String,
    value: String,
    placeholder: String,
    isError: Boolean,
    errorMessage: String,
    onFocusChanged: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    validator: ((String) -> Boolean)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The validator sees the whole candidate text. When it returns false, the change is not
    // forwarded, so the field keeps showing the caller's old value; with a digits-only validator,
    // typing a letter does nothing. The error text is the supporting text only while isError
    // holds. Every focus callback reaches onFocusChanged as a plain boolean.
    OutlinedTextField(
        value = value,
        onValueChange = { if (validator == null || validator(it)) onValueChange(it) },
        modifier = Modifier.fillMaxWidth().onFocusChanged { onFocusChanged(it.isFocused) },
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        isError = isError,
        supportingText = if (isError) ({ Text(errorMessage) }) else null,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        singleLine = true,
    )
}
