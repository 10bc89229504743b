/*
 * Renders a node tree as nested toggle rows whose checked state is derived from the flat
 * selectedItems list. Toggling a row never edits that list; it passes the affected nodes to
 * onActiveItems or onInactiveItems, and the caller must supply the updated selection. render
 * handles one level and recurses for each parent, indenting each deeper level.
 */
package app.ui.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.referential.ReferentialNode
import app.vitae.LocalDimensions

@Composable
fun NestedSelectionList(
    items: List<ReferentialNode>,
    selectedItems: List<ReferentialNode>,
    onActiveItems: (List<ReferentialNode>) -> Unit,
    onInactiveItems: (List<ReferentialNode>) -> Unit,
    modifier: Modifier = Modifier,
) {
    render(onActiveItems, onInactiveItems, modifier, items, selectedItems)
}

@Composable
@NonRestartableComposable
fun render(
    onActiveItems: (List<ReferentialNode>) -> Unit,
    onInactiveItems: (List<ReferentialNode>) -> Unit,
    modifier: Modifier,
    items: List<ReferentialNode>,
    selectedItems: List<ReferentialNode>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
    ) {
        items.forEachIndexed { index, group ->
            val isParent = group.getChildren().isNotEmpty()
            val groupChecked = if (isParent) {
                // A parent counts as checked only when every direct child is selected; with
                // children [x, y] and selection [x], the parent shows unchecked while x shows
                // checked.
                selectedItems.containsAll(group.getChildren())
            } else selectedItems.contains(group)
            var name = group.getName()
            if (isParent) name = name.uppercase()
            // Extra top space separates a parent from the rows above it, except when it is the
            // first row of its list.
            val marginTop = if (isParent && index > 0) Modifier.padding(top = LocalDimensions.current.spacingL) else Modifier
            CheckboxItem(
                modifier = marginTop,
                label = name,
                checked = groupChecked,
                onCheckChanged = remember(onActiveItems, onInactiveItems, group) {
                    { checked: Boolean ->
                        // A leaf reports itself; a parent reports its direct children.
                        val nodes = if (group.getChildren().isEmpty()) listOf(group) else group.getChildren()
                        // Checking a parent with children [x, y] calls onActiveItems([x, y]); a
                        // child that is itself a parent is passed as that node, not as its leaves.
                        if (checked) onActiveItems(nodes) else onInactiveItems(nodes)
                    }
                }
            )

            // Sub-items
            if (isParent) {
                render(
                    onActiveItems,
                    onInactiveItems,
                    Modifier.padding(start = LocalDimensions.current.itemSpacing),
                    group.getChildren(),
                    selectedItems
                )
            }
        }
    }
}
