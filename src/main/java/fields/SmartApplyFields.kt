package fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.apply.SmartApplyField
import components.HwTextField

// The smart-apply form's inputs: each shows the field's label and reports edits as (field name, value).

/** A plain text input. */
@Composable
fun TextField(field: SmartApplyField, value: String?, onChange: (String, String) -> Unit) {
    HwTextField(value = value ?: "", label = field.label, onValueChange = { onChange(field.name, it) })
}

/** A phone input (phone keyboard). */
@Composable
fun PhoneField(field: SmartApplyField, value: String?, onChange: (String, String) -> Unit) {
    HwTextField(
        value = value ?: "",
        label = field.label,
        onValueChange = { onChange(field.name, it) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    )
}

/** A number input; characters past [MAX_LENGTH] and non-digits are dropped. */
@Composable
fun MaxLengthField(field: SmartApplyField, value: String?, onChange: (String, String) -> Unit) {
    HwTextField(
        value = value ?: "",
        label = field.label,
        onValueChange = { onChange(field.name, it.filter(Char::isDigit).take(MAX_LENGTH)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

private const val MAX_LENGTH = 10

/** A select on the field's options (key = value sent, value = label shown). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(field: SmartApplyField, value: String?, onChange: (String, String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    val options = field.optionsValues.orEmpty()
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        OutlinedTextField(
            value = options[value] ?: value ?: "",
            onValueChange = {},
            readOnly = true,
            label = { Text(field.label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            options.forEach { (key, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    onChange(field.name, key)
                    expanded.value = false
                })
            }
        }
    }
}
