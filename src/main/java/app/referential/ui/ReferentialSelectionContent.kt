/*
 * Lays out a titled tag picker: a headline, then selectable tags built from the view model's
 * items, spaced by the theme's large spacing. Selection state stays with the caller, which
 * receives each toggle through onSelectionUpdate.
 */
package app.referential.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.tags.HWTagStyle
import app.search.filters.ProfileState
import tags.renderSelectableTags
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions

@Composable
fun ReferentialSelectionContent(
    modifier: Modifier = Modifier,
    viewModel: ProfileState,
    title: String,
    selectedItems: List<ReferentialItem>,
    onSelectionUpdate: (ReferentialItem, Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacingL)
    ) {
        // Header
        Text(
            text = title,
            style = LocalTypography.current.headline
        )

        renderSelectableTags(
            items = viewModel.items,
            selectedItems = selectedItems,
            toggleTag = remember(onSelectionUpdate) {
                { item: ReferentialItem, selected: Boolean -> onSelectionUpdate(item, selected) }
            },
            onToggleTag = remember(onSelectionUpdate) {
                { item: ReferentialItem, selected: Boolean -> onSelectionUpdate(item, selected) }
            },
            style = HWTagStyle.L_PRIMARY
        )
    }
}
