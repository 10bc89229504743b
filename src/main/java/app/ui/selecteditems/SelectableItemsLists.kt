package app.ui.selecteditems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.modifier.clickableOnce
import app.referential.ReferentialNode
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/** The selected items as removable tags (SelectedItemsChips); a tap hands the item to [onRemove]. */
@Composable
fun <T : ReferentialNode> SelectedItemsList(selectedItems: List<T>, onRemove: (T) -> Unit) {
    // The chips hand back one of selectedItems, so the item is a T.
    @Suppress("UNCHECKED_CAST")
    SelectedItemsChips(selectedItems) { onRemove(it as T) }
}

/**
 * Groups and their children, one row each (children indented): a tap on a row hands its item to
 * [onClick], so a group stands for all its children.
 */
@Composable
fun SelectableItemsList(
    items: List<ReferentialNode>,
    onClick: (ReferentialNode) -> Unit,
    background: Color,
    contentPadding: PaddingValues,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(background),
        contentPadding = contentPadding,
    ) {
        items.forEach { group ->
            item {
                SelectableRow(group.getName(), LocalTypography.current.subtitle) { onClick(group) }
            }
            group.getChildren().forEach { child ->
                item {
                    SelectableRow(child.getName(), LocalTypography.current.body, indent = true) { onClick(child) }
                }
            }
        }
    }
}

@Composable
private fun SelectableRow(label: String, style: androidx.compose.ui.text.TextStyle, indent: Boolean = false, onClick: () -> Unit) {
    val dim = LocalDimensions.current
    Text(
        text = label,
        style = style,
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce(onClick = onClick)
            .padding(start = if (indent) dim.spacingL else dim.spacingZero, top = dim.spacingM, bottom = dim.spacingM),
    )
}
