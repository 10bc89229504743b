/*
 * Shows a smart-apply field as a titled field that opens a dropdown of its options when tapped.
 * The value is an option key, and the field displays that key's label. Choosing an option reports
 * the field name and key through onValueSelect and closes the menu. The expanded flag is shared
 * between the field's tap handler, the menu's dismiss handler and every item.
 */
package app.ui.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.analytics.ui.TitledField
import app.apply.SmartApplyField

@Composable
fun DropdownField(
    field: SmartApplyField,
    value: String?,
    onValueSelect: (String, String) -> Unit,
) {
    val optionsMap = field.optionsValues ?: emptyMap()
    // A null value or a key missing from the options shows an empty string; with options {"fr":
    // "French"}, "fr" shows "French" and "de" shows "".
    val displayValue = value?.let { optionsMap[it] } ?: ""
    val expanded = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxWidth()) {
        // The menu is as wide as the screen minus the horizontal margins
        val width = LocalConfiguration.current.screenWidthDp.toFloat() - 32f

        TitledField(
            value = displayValue,
            onTapField = { expanded.value = !expanded.value },
            title = field.label,
            placeholderText = field.helpLabel ?: "",
        )

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .width(width.dp)
                .heightIn(max = 232.dp),
            offset = DpOffset(0.dp, 8.dp),
        ) {
            // A null options map produces no items, so the open menu is empty.
            field.optionsValues?.forEach { (entryKey, entryValue) ->
                val onDropdownItemSelected = remember(onValueSelect, field, entryKey, entryValue) {
                    {
                        // The key is reported, not the displayed label.
                        onValueSelect(field.name, entryKey)
                        expanded.value = false
                    }
                }

                DropdownMenuItem(
                    onClick = onDropdownItemSelected,
                    modifier = Modifier.height(48.dp),
                ) {
                    DropdownItemContent(entryValue)
                }
            }
        }
    }
}
