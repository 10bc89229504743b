package app.ui.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.vitae.LocalTypography

class DropdownItemContent(val entry: Map.Entry<String, String>) {

    // Contenu d'un élément du menu déroulant : la valeur de l'entrée
    @Composable
    operator fun RowScope.invoke() {
        // Only the entry value is shown, and the key never appears. The style follows the current
        // LocalTypography.
        Text(
            text = entry.value,
            style = LocalTypography.current.body
        )
    }

}
