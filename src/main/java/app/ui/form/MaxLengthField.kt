package app.ui.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import app.analytics.ui.TitledTextField
import app.apply.SmartApplyField
import app.phonemask.ValueRange

@Composable
fun MaxLengthField(field: SmartApplyField, value: String?, onValueChange: (String, String) -> Unit) {
    // Keyed on fieldId, so the range is rebuilt only when the field changes. A missing "Max"
    // option means no upper bound. A non-numeric value makes toInt throw.
    val valueRange = remember(field.fieldId) {
        val max = field.optionsValues?.get("Max")?.toInt() ?: Int.MAX_VALUE
        ValueRange(max, 13)
    }
    TitledTextField.renderTitledField(
        title = field.label,
        value = value ?: "",
        placeholder = field.helpLabel ?: "",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onValueChange = remember(onValueChange, field) { FormLambda(0, onValueChange, field) },
        validation = remember(valueRange) { ScreenLambda(0, valueRange) } as (String) -> Boolean
    )
}
