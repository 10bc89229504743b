package app.ui.selecteditems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.modifier.clickableOnce
import app.referential.ReferentialNode
import app.tags.drawSelectableTagWithDefaults
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.vitae.components.tags.HWTagStyle

/** The selected items as removable tags, wrapping onto further lines; a tap hands the item to [onRemove]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T : ReferentialNode> SelectedItemsList(selectedItems: List<T>, onRemove: (T) -> Unit) {
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalDimensions.current.spacingL),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
    ) {
        selectedItems.forEach { item ->
            drawSelectableTagWithDefaults(
                text = item.getName(),
                isSelected = true,
                isClickable = true,
                trailingIcon = painterResource(R.drawable.listes_selected_item_tag_removal_icon),
                tagStyle = HWTagStyle.S_PRIMARY,
                onClick = remember(onRemove, item) { { onRemove(item) } },
            )
        }
    }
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
