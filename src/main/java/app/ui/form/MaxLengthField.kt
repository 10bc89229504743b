package app.ui.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import app.components.fields.HWTextField
import app.apply.SmartApplyField
import app.phonemask.ValueRange

@Composable
fun MaxLengthField(field: SmartApplyField, value: String?, onValueChange: (String, String) -> Unit) {
    // Keyed on fieldId, so the range is rebuilt only when the field changes. A missing "Max"
    // option means no upper bound. A non-numeric value makes toInt throw.
    val valueRange = remember(field.fieldId) {
        val max = field.optionsValues?.get("Max")?.toInt() ?: Int.MAX_VALUE
        ValueRange(max)
    }
    HWTextField(
        label = field.label,
        value = value ?: "",
        placeholder = field.helpLabel ?: "",
        isError = false,
        errorMessage = "",
        onFocusChanged = {},
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onValueChange = remember(onValueChange, field) { { text: String -> onValueChange(field.name, text) } },
        validator = remember(valueRange) { { text: String -> isValidNumber(text, valueRange) } }
    )
}

// Saisie valide : uniquement des chiffres, dans les bornes et sans dépasser la longueur maximale
private fun isValidNumber(text: String, range: ValueRange): Boolean {
    var valid = false
    // "\d*" also matches the empty string, so an empty entry is checked as 0.
    var matches = Regex("\\d*").matches(text)
    if (matches) {
        // A digit string too long for a Long also counts as 0 here. Example with from 0, to 500
        // and length 3: "42" is valid, "501" fails the bounds and "4a" fails the regex.
        val number = text.toLongOrNull() ?: 0L
        matches = range.from <= number && number <= range.to
    }
    if (matches) {
        val length = text.length
        if (length >= 0 && length <= range.length) {
            valid = true
        }
    }
    return valid
}
