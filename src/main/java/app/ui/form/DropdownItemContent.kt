package app.ui.form

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.vitae.LocalTypography

/** A dropdown option's row: its label. */
@Composable
fun DropdownItemContent(text: String) {
    Text(text = text, style = LocalTypography.current.body)
}
