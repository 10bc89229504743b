/*
 * Renders referential nodes as a wrapping row of selectable tags with medium spacing and the given
 * style, which defaults to small primary. Each tag carries the test tag "remove" when selected and
 * "add" otherwise. Each tag also gets an ActionDispatchLambda built from its index, its node, its
 * current selection state and both callbacks. Selection lives only in the caller's selectedItems,
 * so the callbacks must change that list before a tag's state and test tag can flip.
 */
package app.ui.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.modules.DiModuleLambda
import app.referential.ReferentialNode
import app.tags.drawSelectableTagWithDefaults
import app.vitae.Spacings
import app.vitae.VitaeDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun renderSelectableTags(
    items: List<ReferentialNode>,
    selectedItems: List<ReferentialNode>,
    onActiveItem: (Int, ReferentialNode) -> Unit,
    onInactiveItem: (Int, ReferentialNode) -> Unit,
    style: HWTagStyle = HWTagStyle.S_PRIMARY,
) {
    val spacings: Spacings =
        VitaeDefaults.defaultLocal.current
    FlowRow(
        modifier =
            Modifier.semantics(
                mergeDescendants =
                    false,
                properties =
                    DiModuleLambda(
                        arity =
                            1,
                    ),
            ),
        horizontalArrangement = Arrangement.spacedBy(spacings.spacingM),
        verticalArrangement = Arrangement.spacedBy(spacings.spacingM),
    ) {
        // index is the position in items, not in selectedItems, so callers that map it back must
        // look it up in items.
        items.forEachIndexed { index, item ->
            val isSelected = selectedItems.contains(item)
            drawSelectableTagWithDefaults(
                text =
                    item.name,
                modifier =
                    Modifier.testTag(
                        tag =
                            if (isSelected) {
                                "remove"
                            } else {
                                "add"
                            },
                    ),
                isSelected =
                    isSelected,
                enabled =
                    true,
                style =
                    style,
                interaction =
                    ActionDispatchLambda(
                        isSelected =
                            isSelected,
                        onInactive =
                            onInactiveItem,
                        index =
                            index,
                        item =
                            item,
                        onActive =
                            onActiveItem,
                    ),
            )
        }
    }
}
