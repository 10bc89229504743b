/*
 * Lazy-list item that draws a section title across the full width in the title style.
 */
package ui.responses.myresponses

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

class SectionTitleItem(
    private val title: String,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Padding is vertical only, spacingM above and below. Sideways, the title relies on the
        // LazyColumn's own content padding set in MyResponses, so it lines up with the cards.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = VitaeDefaults.defaultLocal.current.spacingM
                )
        ) {
            Text(
                text = title,
                style = LocalTypography.current.titleStyle
            )
        }
    }
}
