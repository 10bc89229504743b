package app.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import app.vitae.LocalDimensions
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.tags.HWTagStyle

/** The tags a selection offers (app/referential/sheet/ReferentialTagBottomSheet.kt's sheet state). */
class TagSelectionState(val items: List<ReferentialItem>)

/**
 * One tag for each of [sheetState]'s items, selected when [items] holds it: a tap on an unselected
 * tag calls [onAdd], on a selected one [onDismiss], with the tag and its position.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderSelectableTags(
    sheetState: TagSelectionState,
    items: List<ReferentialItem>,
    onAdd: (ReferentialItem, Int) -> Unit,
    onDismiss: (ReferentialItem, Int) -> Unit,
    style: HWTagStyle,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
    ) {
        sheetState.items.forEachIndexed { index, tag ->
            val selected = tag in items
            drawSelectableTagWithDefaults(
                text = tag.label,
                isSelected = selected,
                isClickable = true,
                tagStyle = style,
                onClick = { if (selected) onDismiss(tag, index) else onAdd(tag, index) },
            )
        }
    }
}
