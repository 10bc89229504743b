/*
 * Renders a phone number input for a form field. Typed text is reported together with the field's
 * name, and the phone mask's prefix check decides whether it is accepted.
 */
package app.ui.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.components.fields.HWTextField
import app.apply.SmartApplyField
import app.phonemask.PhoneMask

@Composable
fun TextField(field: SmartApplyField, value: String?, onValueChange: (String, String) -> Unit) {
    // The mask is remembered per fieldId, so recompositions reuse it and only a new field id
    // creates a fresh PhoneMask.
    val phoneMask = remember(field.fieldId) { PhoneMask() }
    HWTextField(
        label = field.label,
        value = value ?: "",
        placeholder = stringResource(2131755129),
        isError = false,
        errorMessage = "",
        onFocusChanged = {},
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        onValueChange = remember(onValueChange, field) { { text: String -> onValueChange(field.name, text) } },
        validator = remember(phoneMask) { { text: String -> phoneMask.matchesPrefix(text) } }
    )
}
