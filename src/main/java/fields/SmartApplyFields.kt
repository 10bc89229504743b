package fields

import androidx.compose.runtime.Composable
import app.apply.SmartApplyField
import app.ui.form.TextField as MaskedPhoneField
import components.HwTextField

/** The smart-apply form's phone input: the app's masked field (app.ui.form.TextField), digits only. */
@Composable
fun PhoneField(field: SmartApplyField, value: String?, onChange: (String, String) -> Unit) = MaskedPhoneField(field, value, onChange)

/** The smart-apply form's text input (TEXT and TEXT_AREA): shows the field's label and reports edits as (field name, value). */
@Composable
fun TextField(field: SmartApplyField, value: String?, onValueChange: (String, String) -> Unit) {
    HwTextField(
        value = value ?: "",
        label = field.label,
        onValueChange = { onValueChange(field.name, it) },
    )
}
