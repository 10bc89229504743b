/*
 * Renders the selected referential nodes as removable tags, each showing the node's name, a
 * removal icon and the primary tag style, and a click on a tag hands that node to
 * onClickOnSelectedItem. SelectedItemsRow wraps the tags onto as many lines as needed, while
 * SelectedItemsChips keeps them on one horizontally scrolling lazy line. Both build each tag's
 * click lambda through remember, keyed on the callback and the node, so the lambda object survives
 * recomposition until either of them changes.
 */
package app.ui.selecteditems

import com.beldevan.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.referential.ReferentialNode
import app.tags.drawSelectableTagWithDefaults
import app.vitae.LocalDimensions as defaultLocal
import com.beldevan.android.vitae.components.tags.HWTagStyle

/**
 * FlowRow is an experimental layout API, which is why the opt-in is needed; the gap between tags
 * and the gap between wrapped lines both use spacingL.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectedItemsRow(
    selectedItems: List<ReferentialNode>,
    onClickOnSelectedItem: (ReferentialNode) -> Unit,
    modifier: Modifier
) {

    Box(modifier = modifier) {
        FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(defaultLocal.current.spacingL),
                verticalArrangement = Arrangement.spacedBy(defaultLocal.current.spacingL)
        ) {
            // forEach emits every tag eagerly, so all nodes are composed at once, and an empty
            // list leaves an empty box.
            selectedItems.forEach { item ->
                drawSelectableTagWithDefaults(
                        text = item.getName(),
                        isSelected = true,
                        isClickable = true,
                        trailingIcon = painterResource(id = R.drawable.listes_selected_item_tag_removal_icon),
                        tagStyle = HWTagStyle.S_PRIMARY,
                        onClick = remember(onClickOnSelectedItem, item) { { onClickOnSelectedItem(item) } },
                )
            }
        }
    }
}

@Composable fun SelectedItemsChips(
        selectedItems: List<ReferentialNode>,
        onClickOnSelectedItem: (ReferentialNode) -> Unit) {
    Box(modifier = Modifier.padding(horizontal = defaultLocal.current.spacingL)) {
        // Unlike the flow variant, only the visible tags are composed, and the 10 dp gap is fixed
        // rather than taken from the theme dimensions.
        LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(
                    items = selectedItems
            ) { item ->
                drawSelectableTagWithDefaults(
                        text = item.getName(),
                        isSelected = true,
                        isClickable = true,
                        trailingIcon = painterResource(id = R.drawable.listes_selected_item_tag_removal_icon),
                        tagStyle = HWTagStyle.S_PRIMARY,
                        onClick = remember(onClickOnSelectedItem, item) { { onClickOnSelectedItem(item) } },
                )
            }
        }
    }
}
