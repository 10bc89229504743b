package app.apply.screen

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dropdown.DropdownItem

/** One row of the apply form's resume menu. */
@Composable
fun ResumeDropdown(item: DropdownItem, onClick: () -> Unit) {
    DropdownMenuItem(text = { Text(item.label) }, onClick = onClick)
}
