package fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import app.apply.SmartApplyField
import components.HwTextField

/** The smart-apply form's phone input (phone keyboard): shows the field's label and reports edits as (field name, value). */
@Composable
fun PhoneField(field: SmartApplyField, value: String?, onChange: (String, String) -> Unit) {
    HwTextField(
        value = value ?: "",
        label = field.label,
        onValueChange = { onChange(field.name, it) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    )
}
